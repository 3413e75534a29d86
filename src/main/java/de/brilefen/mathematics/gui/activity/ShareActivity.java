/*
 * Presents one item chosen elsewhere for sharing and carries out the share the user picks. Static
 * setters store the item in a static field, record its kind in shareKind and set displayed, the
 * node used for the preview. These setters are expected to run before the activity starts, because
 * onCreate calls updateViews, which reads that static state to fill the preview and show only the
 * radio options that fit the kind. onClick then branches on shareKind and the checked radio
 * button. It copies or sends text, sends or saves an image, or adds the item to a SavedItems list
 * for Bluetooth, then records the choice in lastShareMethod and closes the activity.
 */
package de.brilefen.mathematics.gui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import de.brilefen.mathematics.R;
import de.brilefen.mathematics.gui.activity.bluetooth.BluetoothActivity;
import de.brilefen.mathlib.views.display.MathView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Calculation;
import unnamed.DataSeries;
import unnamed.Solution;
import unnamed.EquationTransform;
import unnamed.ExpressionNode;
import unnamed.AndroidUtils;
import unnamed.ItemType;
import unnamed.LabeledFunction;
import unnamed.MathException;
import unnamed.NamedExpression;
import unnamed.Polynomial;
import unnamed.Preferences;
import unnamed.SavedItems;
import unnamed.ShareCheckChangeListener;
import unnamed.ShareMode;
import unnamed.StatisticSeries;
import unnamed.TextElement;
import unnamed.ValueNode;

public class ShareActivity extends MathematicsActivity implements View.OnClickListener {

    /**
     * View references are looked up in onCreate and are null before it runs, so updateViews and
     * onClick must only run after onCreate.
     */
    public MathView mathView;
    public ImageView imageView;
    public RadioButton copyButton;
    public RadioButton sendTextButton;
    public RadioButton sendImageButton;
    public RadioButton galleryButton;
    public RadioButton bluetoothButton;
    public RadioButton bluetoothHintButton;
    public RadioButton bluetoothDeviceButton;
    public RadioGroup optionGroup;
    public Button shareButton;

    /**
     * Selects which of the static payload fields below onClick reads; the other payload fields may
     * still hold items from earlier shares.
     */
    public static ItemType shareKind = ItemType.none;
    /**
     * Static, so it outlives the activity; onCreate uses it to pre-check the radio button the user
     * chose last time.
     */
    public static ShareMode lastShareMethod = ShareMode.none;
    public static Bitmap image;
    /**
     * Preview node for the math view, and for most kinds also the source of the copied text and
     * the rendered image in onClick.
     */
    public static ExpressionNode displayed;
    /**
     * Only read when shareKind is formula; updateViews then shows it after an equals sign.
     */
    public static ExpressionNode secondPart;
    public static ExpressionNode formula;
    public static NamedExpression calculation;
    /**
     * Raw list whose elements are either LabeledFunction or Polynomial; onClick checks each
     * element with instanceof.
     */
    public static List functionList;
    public static Calculation calculationList;
    public static Polynomial function;
    public static LabeledFunction lfunction;
    public static Solution equation;
    public static Solution lequation;
    public static EquationTransform transform;
    public static StatisticSeries statisticList;
    public static DataSeries statisticTable;

    /**
     * An image share skips displayed entirely; updateViews shows the bitmap in the image view
     * instead.
     */
    public static void setImage(final Bitmap image) {
        shareKind = ItemType.image;
        ShareActivity.image = image;
    }

    /**
     * The same node goes into displayed for the preview and into formula for the Bluetooth list.
     */
    public static void setFormula(final ExpressionNode formula, ExpressionNode secondPart) {
        shareKind = ItemType.formula;
        displayed = formula;
        ShareActivity.formula = formula;
        ShareActivity.secondPart = secondPart;
    }

    public static void setCalculation(final NamedExpression calculation) {
        shareKind = ItemType.calculation;
        ShareActivity.calculation = calculation;
        displayed = calculation.getExpression();
    }

    public static void setCalculationList(final Calculation calculationList) {
        shareKind = ItemType.calculationList;
        ShareActivity.calculationList = calculationList;
        // The preview is only the list's title, wrapped as a value node, not its contents.
        displayed = new ValueNode(calculationList.getTitle());
    }

    public static void setFunction(final Polynomial function) {
        shareKind = ItemType.function;
        ShareActivity.function = function;

        // If toFunction throws, displayed keeps the node from whatever was set before.
        try {
            displayed = function.toFunction();
        } catch (MathException e) {
        }
    }

    @SuppressWarnings("rawtypes")
    public static void setFunctionList(final List functionList) {
        shareKind = ItemType.funcionList;
        ShareActivity.functionList = functionList;
        // For a null or empty list, displayed is left unchanged; otherwise only the first element
        // is previewed.
        if (functionList != null && functionList.size() > 0) {
            if (functionList.get(0) instanceof LabeledFunction) {
                displayed = ((LabeledFunction) functionList.get(0)).node;
            } else {
                try {
                    displayed = ((Polynomial) functionList.get(0)).toFunction();
                } catch (MathException e) {
                }
            }
        }
    }

    public static void setLFunction(final LabeledFunction lfunction) {
        shareKind = ItemType.lfunc;
        ShareActivity.lfunction = lfunction;
        displayed = lfunction.node;
    }

    public static void setEquation(final Solution equation) {
        shareKind = ItemType.equation;
        ShareActivity.equation = equation;
        // Needs at least one term, since get(0) on an empty list throws; only the first term is
        // previewed.
        displayed = equation.getTerms().get(0);
    }

    public static void setLequation(final Solution lequation) {
        shareKind = ItemType.lequ;
        ShareActivity.lequation = lequation;
        displayed = lequation.getTerms().get(0);
    }

    public static void setTransform(final EquationTransform transform) {
        shareKind = ItemType.transform;
        ShareActivity.transform = transform;
        displayed = transform.toFormula();
    }

    public static void setStatisticList(final StatisticSeries statisticList) {
        shareKind = ItemType.statisticList;
        ShareActivity.statisticList = statisticList;
        // Builds a one-line preview; for a series named x with values 1, 2, 3 the loop yields "x =
        // 1,2,3", with the comma left off after the last value.
        StringBuilder expression = new StringBuilder();
        expression.append(statisticList.getName() + " = ");
        for (int i = 0; i < statisticList.size(); i++) {
            expression.append(statisticList.getValue(i) + "" + (i + 1 < statisticList.size() ? "," : ""));
        }
        displayed = new ValueNode(expression.toString());
    }

    public static void setStatisticTable(final DataSeries statisticTable) {
        shareKind = ItemType.statisticTable;
        ShareActivity.statisticTable = statisticTable;
        displayed = new ValueNode(statisticTable.getName());
    }

    /**
     * Static entry point so outside code holding an instance can rebuild its views after the
     * static state changes.
     */
    public static void refresh(final ShareActivity inst) {
        inst.updateViews();
    }

    /**
     * Syncs the preview and option visibility with shareKind, and moves the selection off options
     * it hides so a hidden radio button never stays checked.
     */
    public final void updateViews() {
        if (shareKind == ItemType.image) {
            imageView.setImageBitmap(image);
            imageView.invalidate();
            imageView.setVisibility(View.VISIBLE);
            mathView.setVisibility(View.GONE);
            sendTextButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            bluetoothButton.setVisibility(View.GONE);
            // Text, copy and Bluetooth are hidden for images, so a checked hidden option is
            // replaced by send-image.
            if (sendTextButton.isChecked() || copyButton.isChecked() || bluetoothButton.isChecked()) {
                sendImageButton.setChecked(true);
            }
        } else {
            // Without a second part, or for any kind other than formula, displayed is shown as is.
            if (secondPart == null || shareKind != ItemType.formula) {
                mathView.setRootNode(ShareActivity.displayed);
            } else {
                // Builds the row displayed, space, "=", space, secondPart, so for example a
                // formula a with second part b reads "a = b".
                ExpressionNode n = new ExpressionNode();
                n.appendChild(ShareActivity.displayed);
                n.appendChild(new TextElement(" "));
                n.appendChild(new TextElement("="));
                n.appendChild(new TextElement(" "));
                n.appendChild(secondPart);
                mathView.setRootNode(n);
                mathView.invalidate();
                mathView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

            sendTextButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
            bluetoothButton.setVisibility(View.VISIBLE);

            // Lists are only shared as text or via Bluetooth, so image options are hidden and a
            // checked image option falls back to send-text.
            if (shareKind == ItemType.calculationList || shareKind == ItemType.funcionList) {
                sendImageButton.setVisibility(View.GONE);
                galleryButton.setVisibility(View.GONE);
                if (sendImageButton.isChecked() || galleryButton.isChecked()) {
                    sendTextButton.setChecked(true);
                }
            } else {
                sendImageButton.setVisibility(View.VISIBLE);
                galleryButton.setVisibility(View.VISIBLE);
            }
        }
        // The Bluetooth sub-options, hint versus device, are only shown while the Bluetooth radio
        // is checked.
        optionGroup.setVisibility(bluetoothButton.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (Preferences.isDarkTheme(this)) {
            this.setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_view);

        setupActionBar(true);

        mathView = (MathView) findViewById(R.id.shareMathJaxView);
        imageView = (ImageView) findViewById(R.id.shareImage);

        copyButton = (RadioButton) findViewById(R.id.copyRadio);
        sendTextButton = (RadioButton) findViewById(R.id.sendTextRadio);
        sendImageButton = (RadioButton) findViewById(R.id.sendImageRadio);
        galleryButton = (RadioButton) findViewById(R.id.galleryRadio);
        bluetoothButton = (RadioButton) findViewById(R.id.bluetoothRadio);
        // Check changes on the Bluetooth radio go to a listener given this activity.
        bluetoothButton.setOnCheckedChangeListener(new ShareCheckChangeListener(this));
        bluetoothHintButton = (RadioButton) findViewById(R.id.bluetoothHintRadio);
        bluetoothDeviceButton = (RadioButton) findViewById(R.id.bluetoothDeviceRadio);
        optionGroup = (RadioGroup) findViewById(R.id.bluetoothOptions);

        shareButton = (Button) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        // Restores the previous choice; when lastShareMethod is none, no radio is checked here.
        if (lastShareMethod == ShareMode.copyText) {
            copyButton.setChecked(true);
        }
        if (lastShareMethod == ShareMode.sendText) {
            sendTextButton.setChecked(true);
        }
        if (lastShareMethod == ShareMode.addGallery) {
            galleryButton.setChecked(true);
        }
        if (lastShareMethod == ShareMode.sendImage) {
            sendImageButton.setChecked(true);
        }
        if (lastShareMethod == ShareMode.bluetooth) {
            bluetoothButton.setChecked(true);
        }

        // Needs every view field above to be assigned, since updateViews dereferences them.
        updateViews();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onClick(View v) {

        // Equations are shared from all their terms, not just the previewed first term.
        if (shareKind == ItemType.lequ || shareKind == ItemType.equation) {

            Solution e = null;
            if (shareKind == ItemType.lequ) {
                e = lequation;
            }
            if (shareKind == ItemType.equation) {
                e = equation;
            }

            List<Bitmap> bmps = new ArrayList<Bitmap>();
            int height = 0;
            int width = 0;
            StringBuilder renderedTerms = new StringBuilder();
            // Each term adds one text line and one bitmap; term heights are summed and the widest
            // term width becomes the canvas width.
            for (int i = 0; i < e.getTerms().size(); i++) {
                renderedTerms.append(e.getTerms().get(i).toString() + "\n");
                bmps.add(AndroidUtils.renderToBitmap(e.getTerms().get(i)));
                height = height + e.getTerms().get(i).getHeight();
                width = Math.max(width, e.getTerms().get(i).getWidth());
            }
            // The text form is every term on its own line, then a separator line, then the LaTeX
            // of the whole solution.
            renderedTerms.append("==========\n");
            renderedTerms.append(e.getLatex());

            // stack the rendered terms vertically on a white background
            Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(image);
            image.eraseColor(Color.WHITE);
            // Example: term heights 40 and 60 with widths 100 and 150 give a 150x100 bitmap; the
            // first term is drawn at y 0, the second at y 40.
            int yOffset = 0;
            for (Bitmap bmp : bmps) {
                c.drawBitmap(bmp, 0, yOffset, new Paint());
                yOffset = yOffset + bmp.getHeight();
            }

            // Text and image are both built before this check, whichever option is chosen.
            if (copyButton.isChecked()) {
                AndroidUtils.copyText(this, renderedTerms.toString());
                Toast.makeText(this, getString(R.string.text_in_clipboard), Toast.LENGTH_SHORT).show();
                lastShareMethod = ShareMode.copyText;
            } else if (sendTextButton.isChecked()) {
                AndroidUtils.shareText(this, renderedTerms.toString());
                lastShareMethod = ShareMode.sendText;
            } else if (sendImageButton.isChecked()) {
                AndroidUtils.shareImage(this, image);
                lastShareMethod = ShareMode.sendImage;
            } else if (galleryButton.isChecked()) {
                AndroidUtils.saveToGallery(this, image);
                Toast.makeText(this, getString(R.string.gallery_msg), Toast.LENGTH_SHORT).show();
                lastShareMethod = ShareMode.addGallery;
            } else if (bluetoothButton.isChecked()) {
                // For equations the Bluetooth path only queues the item and shows the wait
                // message; it does not open the device screen.
                if (shareKind == ItemType.lequ) {
                    SavedItems.getInstance().linearEquations.add(lequation);
                } else if (shareKind == ItemType.equation) {
                    SavedItems.getInstance().equations.add(equation);
                }

                Toast.makeText(this, getString(R.string.bt_please_wait), Toast.LENGTH_SHORT).show();

                lastShareMethod = ShareMode.bluetooth;
            }
        } else if (shareKind == ItemType.image) {
            if (sendImageButton.isChecked()) {
                AndroidUtils.shareImage(this, image);
                lastShareMethod = ShareMode.sendImage;
            } else if (galleryButton.isChecked()) {
                AndroidUtils.saveToGallery(this, image);
                Toast.makeText(this, getString(R.string.gallery_msg), Toast.LENGTH_SHORT).show();
                lastShareMethod = ShareMode.addGallery;
            }
        } else {
            // With Bluetooth checked, a calculation list skips this branch and is queued by the
            // generic Bluetooth branch below.
            if (shareKind == ItemType.calculationList && !bluetoothButton.isChecked()) {

                if (copyButton.isChecked()) {
                    AndroidUtils.copyText(this, calculationList.toString());
                    Toast.makeText(this, getString(R.string.text_in_clipboard), Toast.LENGTH_SHORT).show();
                    lastShareMethod = ShareMode.copyText;
                } else if (sendTextButton.isChecked()) {
                    AndroidUtils.shareText(this, calculationList.toString());
                    lastShareMethod = ShareMode.sendText;
                }
            } else if (shareKind == ItemType.funcionList) {
                Polynomial p = null;
                LabeledFunction lf = null;
                StringBuilder b = new StringBuilder();
                // One pass both builds the text for the text options and queues each element for
                // Bluetooth, depending on which radio is checked.
                for (Object o : functionList) {

                    if (o instanceof LabeledFunction) {
                        lf = (LabeledFunction) o;
                        p = null;
                    } else {
                        lf = null;
                        p = (Polynomial) o;
                    }

                    // A newline goes only between entries, so two functions give "first\nsecond"
                    // with no trailing newline.
                    if (copyButton.isChecked() || sendTextButton.isChecked()) {
                        if (b.toString().length() > 0) {
                            b.append("\n");
                        }

                        if (lf != null) {
                            b.append(lf.node.toString());
                        } else {
                            try {
                                b.append(p.toFunction().toString());
                            } catch (MathException e) {
                            }
                        }
                    } else if (bluetoothButton.isChecked()) {
                        // Plain polynomials and labeled functions go to separate saved lists.
                        if (p != null) {
                            SavedItems.getInstance().functions.add(p);
                        } else {
                            SavedItems.getInstance().labeledFunctions.add(lf);
                        }
                    }

                }

                if (copyButton.isChecked()) {
                    AndroidUtils.copyText(this, b.toString());
                    Toast.makeText(this, getString(R.string.text_in_clipboard), Toast.LENGTH_SHORT).show();
                    lastShareMethod = ShareMode.copyText;
                } else if (sendTextButton.isChecked()) {
                    AndroidUtils.shareText(this, b.toString());
                    lastShareMethod = ShareMode.sendText;
                } else if (bluetoothButton.isChecked()) {
                    // The hint option only shows the wait message; the device option opens the
                    // Bluetooth screen.
                    if (bluetoothHintButton.isChecked()) {
                        Toast.makeText(this, getString(R.string.bt_please_wait), Toast.LENGTH_SHORT).show();
                    } else if (bluetoothDeviceButton.isChecked()) {
                        Intent i = new Intent(this, BluetoothActivity.class);
                        startActivity(i);
                    }

                    lastShareMethod = ShareMode.bluetooth;
                }
            } else if (copyButton.isChecked()) {
                AndroidUtils.copyText(this, displayed.toString());
                Toast.makeText(this, getString(R.string.text_in_clipboard), Toast.LENGTH_SHORT).show();
                lastShareMethod = ShareMode.copyText;
            } else if (sendTextButton.isChecked()) {
                AndroidUtils.shareText(this, displayed.toString());
                lastShareMethod = ShareMode.sendText;
            } else if (sendImageButton.isChecked()) {
                AndroidUtils.shareImage(this, AndroidUtils.renderToBitmap(displayed));
                lastShareMethod = ShareMode.sendImage;
            } else if (galleryButton.isChecked()) {
                AndroidUtils.saveToGallery(this, AndroidUtils.renderToBitmap(displayed));
                Toast.makeText(this, getString(R.string.gallery_msg), Toast.LENGTH_SHORT).show();
                lastShareMethod = ShareMode.addGallery;
            } else if (bluetoothButton.isChecked()) {

                // queue the shared item for the Bluetooth transfer
                List l = null;
                Object o = null;
                // Maps the kind to the matching SavedItems list and payload field; formula uses
                // formula, not displayed.
                if (shareKind == ItemType.formula) {
                    l = SavedItems.getInstance().formulas;
                    o = formula;
                } else if (shareKind == ItemType.function) {
                    l = SavedItems.getInstance().functions;
                    o = function;
                } else if (shareKind == ItemType.lfunc) {
                    l = SavedItems.getInstance().labeledFunctions;
                    o = lfunction;
                } else if (shareKind == ItemType.transform) {
                    l = SavedItems.getInstance().transforms;
                    o = transform;
                } else if (shareKind == ItemType.calculation) {
                    l = SavedItems.getInstance().calculations;
                    o = calculation;
                } else if (shareKind == ItemType.calculationList) {
                    l = SavedItems.getInstance().calculationLists;
                    o = calculationList;
                } else if (shareKind == ItemType.statisticList) {
                    l = SavedItems.getInstance().statisticLists;
                    o = statisticList;
                } else if (shareKind == ItemType.statisticTable) {
                    l = SavedItems.getInstance().statisticTables;
                    o = statisticTable;
                }

                // Kinds with no mapping leave l null, and nothing is queued.
                if (l != null) {
                    l.add(o);
                }

                if (bluetoothHintButton.isChecked()) {
                    Toast.makeText(this, getString(R.string.bt_please_wait), Toast.LENGTH_SHORT).show();
                } else if (bluetoothDeviceButton.isChecked()) {
                    Intent i = new Intent(this, BluetoothActivity.class);
                    startActivity(i);
                }

                lastShareMethod = ShareMode.bluetooth;
            }
        }

        // The activity closes after every click, so the user returns to the calling screen.
        finish();
    }
}
