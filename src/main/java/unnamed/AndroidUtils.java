/*
 * Static helpers with no state of their own. They convert dp to pixels and pick a dialog theme by
 * API level. They draw a plot view or an expression node onto a white ARGB bitmap, save such a
 * bitmap as a PNG in a public pictures subfolder and announce it to the media scanner. They share
 * images or text through send intents and read or write the clipboard, with a branch for devices
 * below API 11. shareImage builds on saveToGallery, and copyText and pasteText each choose between
 * the legacy clipboard and the modern helper below them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import de.brilefen.mathlib.views.plot.PlotView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class AndroidUtils {
	/**
	 * Scales f by the display density, and the int cast truncates toward zero: 10dp at density 1.5
	 * gives 15, while 1dp gives 1 (from 1.5).
	 */
	public static int dpToPx(Context context, float f) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f,
				context.getResources().getDisplayMetrics());
	}
	// dialog builder themed for the running API level
	public static AlertDialog.Builder createDialogBuilder(Context context) {
		AlertDialog.Builder builder;
		// The checks run from the newest level down, so a device on API 21 or later gets the
		// Material theme and never reaches the Holo branch.
		if (Build.VERSION.SDK_INT >= 21)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Material_Dialog));
		else if (Build.VERSION.SDK_INT >= 11)
			builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Dialog));
		else
			builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Dialog));
		return builder;
	}

	/**
	 * The bitmap takes the view's current laid-out size, and the white fill comes before drawing
	 * so areas the view leaves transparent end up white. A view not yet measured has zero size,
	 * which Bitmap.createBitmap rejects with an exception.
	 */
	public static Bitmap captureView(PlotView view) {
		Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		Canvas viewCanvas = new Canvas(viewBitmap);
		viewBitmap.eraseColor(Color.WHITE);
		view.draw(viewCanvas);
		return viewBitmap;
	}

	/**
	 * Uses the same white-background rendering as captureView, but takes the size from the node's
	 * own width and height and draws the node with its top-left corner at the bitmap origin.
	 */
	public static Bitmap renderToBitmap(ExpressionNode node) {
		Bitmap bitmap = Bitmap.createBitmap(node.getWidth(), node.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(Color.WHITE);
		node.draw(canvas, 0, 0);
		return bitmap;
	}

	/**
	 * Writes the bitmap as a PNG under a mathematics folder of the public pictures directory,
	 * named by the current time in milliseconds. It then broadcasts a media scan for that file and
	 * returns its file Uri.
	 */
	public static Uri saveToGallery(Context context, Bitmap bitmap) {
		File root = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File myDir = new File(root, "mathematics");
		if (!myDir.isDirectory()) {
			myDir.mkdir();
		}
		String fname = myDir.getAbsolutePath() + "/"
				+ (new Date()).getTime() + ".png";
		File file = new File(fname);
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(fname);
			// write the compressed bitmap at the designated filepath
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			// A failure to open or write the file is only printed; the scan broadcast and the
			// returned Uri follow either way.
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
		return contentUri;
	}

	@SuppressWarnings("deprecation")
	public static void copyText(Context context, String text) {
		// Below API 11 only the android.text clipboard class is available, so the android.content
		// clipboard is used only inside copyTextModern.
		if (Build.VERSION.SDK_INT < 11) {
			ClipboardManager clipboardManager = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(text);
		} else {
			copyTextModern(context, text);
		}
		// Duration 0 equals Toast.LENGTH_SHORT, and the confirmation is shown on both branches.
		Toast.makeText(context,
				context.getString(de.brilefen.mathematics.R.string.formula_text_has_been_copied_to_clipboard), 0).show();
	}

	public static void shareImage(Context context, Bitmap bitmap) {
		// The image is saved first so the share intent can carry its file Uri as the stream extra.
		Uri contentUri = saveToGallery(context, bitmap);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
		context.startActivity(Intent.createChooser(shareIntent, "Share image using"));
	}

	@TargetApi(11)
	public static void copyTextModern(Context context, String text) {
		@SuppressWarnings("deprecation")
		android.content.ClipboardManager modernClipboardManager = (android.content.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		modernClipboardManager.setText(text);
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	public static void shareText(Context context, String s) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, s);
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
	}

	public static boolean isTablet(Context context) {
		// Masks out the size bits of screenLayout; only the large and xlarge size classes count as
		// a tablet, so small and normal screens give false.
		int screenSize = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK,
				largeScreenSize = Configuration.SCREENLAYOUT_SIZE_LARGE,
				xLargeScreenSize = Configuration.SCREENLAYOUT_SIZE_XLARGE;
		boolean tablet = false;
		if ((screenSize == largeScreenSize) || (screenSize == xLargeScreenSize))
			tablet = true;
		return tablet;
	}

	@SuppressWarnings("deprecation")
	public static String pasteText(Context context) {
		if (Build.VERSION.SDK_INT < 11) {
			return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
					.getText().toString();
		} else {
			return readClipboardText(context);
		}
	}

	@TargetApi(11)
	public static String readClipboardText(Context context) {
		@SuppressWarnings("deprecation")
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// On this path an empty clipboard yields an empty string instead of null.
		if (clipboard.getText() == null) {
			return "";
		} else {
			return clipboard.getText().toString();
		}
	}
}
