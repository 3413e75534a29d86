/*
 * Drives ShareActivity under Robolectric for one stored term and checks what each share option
 * produces: clipboard text with a toast, a plain-text ACTION_SEND, a PNG sent through a chooser, a
 * file announced to the media scanner, or an entry queued in SavedItems. The @Before step takes
 * the first term of the first calculation and hands it to ShareActivity through the static
 * setCalculation, so every test shares the item the screen will show. share() opens the screen,
 * selects a radio option, presses Share and requires the screen to finish. Two tests cover static
 * state that outlives one opening: the last chosen method, and a formula set before a later item.
 */
package de.brilefen.mathematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.brilefen.mathematics.gui.activity.ShareActivity;
import unnamed.MathWorkspace;
import unnamed.NamedExpression;
import unnamed.SavedItems;

/** Share (ShareActivity): preview, copy text, send text, send image, save image, queue for Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesShareTest {

    /**
     * The Robolectric application, used for the clipboard service, string resources and the
     * MathWorkspace lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private NamedExpression term;

    @Before
    public void shareATerm() {
        Screens.fresh();
        // Index 0 twice: the workspace left by Screens.fresh() must hold at least one calculation
        // with at least one term.
        term = MathWorkspace.getInstance(context).getCalcs().get(0).getTerms().get(0);
        // Set before any screen starts, because ShareActivity receives its item only through this
        // static call and not through an intent.
        ShareActivity.setCalculation(term);
    }

    /** Opens the share screen, picks the option and presses "Share". */
    private ShareActivity share(int option) {
        ShareActivity a = Screens.start(ShareActivity.class);
        // option is the view id of a radio button; clicking it selects the share method before the
        // Share button is pressed.
        a.findViewById(option).performClick();
        a.shareButton.performClick();
        // Every option under test closes the screen; the finished activity is returned so callers
        // can still read the intents it started.
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void previewCopyAndSendText() {
        ShareActivity a = Screens.start(ShareActivity.class);
        // assertSame: the preview shows the term's own expression object, not an equal copy.
        assertSame(term.getExpression(), a.mathView.getRootNode());

        share(R.id.copyRadio);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(term.getExpression().toString(), clipboard.getText().toString());
        assertEquals(context.getString(R.string.text_in_clipboard), ShadowToast.getTextOfLatestToast());

        // the method used last is chosen again on the next opening
        a = share(R.id.sendTextRadio);
        // A fresh start must already have the send-text radio checked, while the earlier activity
        // a still holds its started intent for the checks below.
        assertTrue(Screens.start(ShareActivity.class).sendTextButton.isChecked());
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(term.getExpression().toString(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendAndSaveTheImage() {
        ShareActivity a = share(R.id.sendImageRadio);
        // The image is wrapped in an ACTION_CHOOSER intent; the real send intent sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent image = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());
        // The stream Uri is read as a local path; a non-zero length proves the PNG was written
        // before the intent went out.
        File png = new File(((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(png.length() > 0);

        a = share(R.id.galleryRadio);
        java.util.List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken because earlier ones in the same run may also be recorded.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        assertEquals(context.getString(R.string.gallery_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothQueuesTheItem() {
        share(R.id.bluetoothRadio);
        // Exactly one queued entry, and it is the very term object that was shared.
        assertEquals(1, SavedItems.getInstance().calculations.size());
        assertSame(term, SavedItems.getInstance().calculations.get(0));
        assertEquals(context.getString(R.string.bt_please_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormulasSecondPartIsNotShownWithALaterItem() {
        // Needs a second calculation in the workspace, again with at least one term.
        NamedExpression other = MathWorkspace.getInstance(context).getCalcs().get(1).getTerms().get(0);
        ShareActivity.setFormula(term.getExpression(), other.getExpression());
        ShareActivity a = Screens.start(ShareActivity.class);
        // With setFormula the root shown is not the first expression by itself.
        assertNotSame(term.getExpression(), a.mathView.getRootNode());
        ShareActivity.setCalculation(other);
        a = Screens.start(ShareActivity.class);
        // After setCalculation the later item is shown alone, so the second formula part from
        // setFormula is not carried over.
        assertSame(other.getExpression(), a.mathView.getRootNode());
    }

    /** After an image share, a calculation list (which has no image options) is sent as text. */
    @Test
    public void aListIsSentAsTextAfterAnImageShare() {
        // Leaves "send image" as the remembered method, which a calculation list cannot offer.
        share(R.id.sendImageRadio);
        ShareActivity.setCalculationList(MathWorkspace.getInstance(context).getCalcs().get(0));
        ShareActivity a = Screens.start(ShareActivity.class);
        a.shareButton.performClick();
        // Share is pressed without picking an option, so the screen must fall back to sending text
        // rather than reuse the image method.
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
    }
}
