/*
 * Each click passes the text "3" to appendInput of the ConversionFragment fixed at construction,
 * the only state the listener keeps.
 */
package unnamed;

import android.view.View;

/**
 * KeyClickListener für die "3"-Taste.
 */
public class Digit3ClickListener2
    implements android.view.View.OnClickListener
{

    public Digit3ClickListener2(ConversionFragment cleanupListener)
    {
        activity = cleanupListener;
    }

    public void onClick(View canvas)
    {
        activity.appendInput("3");
    }

    public final ConversionFragment activity;
}
