/*
 * Fragment that lists the named expressions of the storage's current calculation. Each row shows a
 * title, the formula and its evaluated value. The fragment also handles adding, editing, moving
 * and deleting items. Editing goes through the editor held by AppState: the static currentSequence
 * marks the item in hand, and pendingRefresh is set before the editor opens. The
 * refreshSequenceList call in onStart then copies the editor's name and root back once. The
 * chooser dialog moves currentSequence to another calculation, and the scroll callbacks hide and
 * reshow a scroll button.
 */
package unnamed;

import de.brilefen.mathematics.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import de.brilefen.mathematics.gui.activity.SimpleFragmentActivity;
import de.brilefen.mathematics.gui.activity.equation.TransformEquationViewActivity;
import de.brilefen.mathematics.gui.activity.formula.CalculatorActivity;
import de.brilefen.mathematics.gui.activity.formula.FormulaActivity;
import de.brilefen.mathematics.gui.activity.formula.SequenceActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.util.ArrayList;
import java.util.List;

public class SequenceListFragment extends BaseFragment implements OptionWriter,
		ScrollListener, DialogInterface.OnClickListener {

	/**
	 * Static, so every instance shares it and it outlives a recreated fragment; it is cleared
	 * after a deletion and, on phones in portrait, once the editor's result is taken.
	 */
	public static NamedExpression currentSequence;

	public LinearLayout listLayout;
	public EditText nameField;

	/**
	 * True when the layout has a right_view; editSequence then reports to listener instead of
	 * starting an activity.
	 */
	public boolean hasExtraView = false;

	public boolean pendingRefresh = false;

	public ObservableScrollView scrollView;
	public ImageView scrollButton;

	/**
	 * Static last vertical offset; it starts at -1, so the scroll button is not shown again until
	 * an offset of 0 has been seen.
	 */
	public static int lastScrollY = -1;
	public boolean scrolledFlag = false;

	@Override
	public void clear2() {
		replaceFragment((Fragment) new SequenceListFragment());
	}

	public final void showSequenceChooser(NamedExpression sequence) {
		currentSequence = sequence;
		// Labels follow getCalcs order, so the picked index maps straight back in onClick; a blank
		// title becomes title_generic plus its position counted from 1, so the third calculation
		// gets 3.
		final CharSequence[] items = new CharSequence[storage.getCalcs()
				.size()];
		for (int i = 0; i < storage.getCalcs().size(); i++) {
			String name = storage.getCalcs().get(i).getTitle();
			if (name.trim().length() == 0) {
				name = getString(R.string.title_generic) + (i + 1);
			}
			items[i] = name;
		}
		AlertDialog.Builder builder = AndroidUtils
				.createDialogBuilder(activity);
		builder.setTitle(getResources().getString(R.string.menu_change_calc));
		// -1 leaves no item checked; this fragment's onClick handles the pick.
		builder.setSingleChoiceItems(items, -1, this);
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_calc_list2, container, false);
		nameField = (EditText) v.findViewById(R.id.edit_calc_name);
		nameField.setOnKeyListener(new InputKeyListener(this));
		hasExtraView = v.findViewById(R.id.right_view) != null;
		scrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);
		scrollView.setScrollListener(this);
		scrollButton = (ImageView) v.findViewById(R.id.button_scroll);
		scrollButton.setOnClickListener(new BackClickListener(this));
		setHasOptionsMenu(true);
		return v;
	}

	public final void refreshSequenceList() {
		if (currentSequence != null) {
			// The editor's result is applied once per editor visit: pendingRefresh is set before
			// the editor opens and cleared here.
			if (pendingRefresh) {
				AppState.getInstance().getEditor().dirty = false;
				if (storage.getTitle() == null) {
					currentSequence
							.setName(AppState.getInstance().getEditor().getText());
					currentSequence
							.setExpression(AppState.getInstance().getEditor().getRoot());
				}
				if (!AndroidUtils.isTablet(activity)
						&& !AndroidUtils.isLandscape(activity)) {
					// Only tablets and landscape layouts keep the selection.
					currentSequence = null;
				}
				pendingRefresh = false;
			}
		}
		// The list is looked up through the activity and rebuilt from scratch on each call; with
		// no current calculation it stays empty and the name field keeps its text.
		listLayout = (LinearLayout) activity.findViewById(R.id.list);
		listLayout.removeAllViews();
		if (storage.getCurrentCalc() == null) {
			return;
		}
		int i = 0;
		for (final NamedExpression sequence : storage.getCurrentCalc()
				.getTerms()) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View child = inflater.inflate(R.layout.layout_sequence_detail_item,
					null);
			MathView exp = (MathView) child
					.findViewById(R.id.view_sequence_title);
			exp.interactive = false;
			ExpressionNode names = new ExpressionNode();

			// Unnamed items get the sequence_new text without colons plus a counter that only
			// unnamed items advance; rows named "", "v", "" give counters 1 and 2 to the first and
			// third rows.
			if (sequence.getName().length() == 0) {
				String name = getResources().getString(R.string.sequence_new)
						.replace(":", "");
				names.appendChild(new ValueNode(name + ++i));
			} else {
				names.appendChild(new ValueNode(sequence.getName()));
			}
			exp.setRootNode(names);

			MathView exp2 = (MathView) child
					.findViewById(R.id.view_sequence_value);
			exp2.interactive = true;
			exp2.setRootNode(sequence.getExpression());
			exp2.setListener(new VariableSelectListener(this, sequence));
			NumericSegmentView text2 = (NumericSegmentView) child
					.findViewById(R.id.text_sequence_value);
			text2.setSegmentSize(14);
			text2.setInset(1);
			text2.setGrouping(true);
			text2.setUseRenderer(!Preferences.isCalculatorFont(activity));
			String display;
			double value = 0;
			String error = "";
			// A MathException with a message shows -E- and skips setVariable; otherwise the value
			// is stored under the item's name in AppState before it is formatted.
			try {
				value = sequence.getExpression().evaluate();
			} catch (MathException e) {
				error = e.getMessage();
			}
			if (error.length() > 0) {
				display = "-E-";
			} else {
				AppState.getInstance().setVariable(sequence.getName(), value);
				display = ValueFormatter.format(value);
			}
			text2.setText(display);
			LinearLayout cancelButton = (LinearLayout) child
					.findViewById(R.id.view_button_show_menu);
			cancelButton
					.setOnClickListener(new ItemClickListener5(this, sequence));
			ImageButton deleteButton = (ImageButton) child
					.findViewById(R.id.button_sequence_delete);
			deleteButton
					.setOnClickListener(new FunctionMenuClickListener(this,
							sequence, child));
			listLayout.addView(child);
		}
		nameField.setText(storage.getCurrentCalc().getTitle());
	}

	/**
	 * The name field is saved into the calculation before the new empty item is added, and the
	 * editor gets that item's expression as root; pendingRefresh lets the next refresh copy the
	 * name back.
	 */
	public void addNewSequence() {
		storage.getCurrentCalc().setTitle(nameField.getText().toString());
		NamedExpression sequence = new NamedExpression();
		storage.getCurrentCalc().getTerms().add(sequence);
		AppState.getInstance().getEditor().setText("");
		AppState.getInstance().getEditor().setRoot(sequence.getExpression());
		currentSequence = sequence;
		storage.saveToFile(activity);
		pendingRefresh = true;
		openActivity(FormulaActivity.class);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Returning from an editor activity passes through onStart, where refreshSequenceList
		// takes the pending result.
		if (currentSequence != null) {
			AppState.getInstance().getEditor().dirty = false;
		}
		refreshSequenceList();
	}

	public void editSequence(NamedExpression sequence) {
		currentSequence = sequence;
		AppState.getInstance().getEditor().setRoot(
				currentSequence.getExpression());
		AppState.getInstance().getEditor().setText(currentSequence.getName());
		storage.getCurrentCalc().setTitle(nameField.getText().toString());
		storage.saveToFile(activity);
		pendingRefresh = true;
		// A non-empty list after assignValues opens CalculatorActivity, an empty one
		// FormulaActivity; with a detail pane, only the item's index is put under "detail_change".
		List list = new ArrayList();
		currentSequence.getExpression().assignValues(list);
		if (hasExtraView) {
			if (listener != null) {
				listener.put("detail_change",
						storage.getCurrentCalc().getTerms().indexOf(sequence));
			}
		} else {
			// Without a detail pane the editor opens as its own activity.
			if (list.size() > 0) {
				startActivity(new Intent(activity, CalculatorActivity.class));
			} else {
				startActivity(new Intent(activity, FormulaActivity.class));
			}
		}
	}

	public void removeSequence(NamedExpression sequence, View view) {
		deleteSequence(sequence, view);
	}

	/**
	 * The row view is hidden instead of the list being rebuilt, and currentSequence is cleared
	 * whichever item was removed.
	 */
	public void deleteSequence(NamedExpression sequence, View view) {
		storage.getCurrentCalc().removeTerm(sequence);
		currentSequence = null;
		view.setVisibility(LinearLayout.GONE);
		Toast.makeText(activity,
				sequence.getName() + " " + getResources().getString(R.string.be_deleted),
				Toast.LENGTH_SHORT).show();
	}

	public final void openSequenceEditor() {
		openActivity(SequenceActivity.class);
	}

	public void openSettings() {
		OrderFragment calculationList = new OrderFragment();
		calculationList.setListener(this);
		replaceFragment(calculationList);
	}

	public final void openTransform(NamedExpression sequence) {
		EquationTransform e = EquationFactory.create(
				sequence.getExpression(), sequence.getName());
		// create may return null, and then nothing is added or opened.
		if (e != null) {
			MathWorkspace workspace = MathWorkspace.getInstance(
					activity);
			workspace.getTraEquations().add(e);
			workspace.setCurrentEquation(e);
			this.openActivity(TransformEquationViewActivity.class);
		}
	}

	@Override
	public void onScrollStarted(ObservableScrollView scrollView) {
		// The button is shown again only if the last offset seen was 0 and no hideView call has
		// returned true since the previous gesture began; the flag is then reset for the gesture
		// starting now.
		if (lastScrollY == 0) {
			if (!scrolledFlag) {
				SimpleFragmentActivity.showView(scrollButton);
			}
		}
		scrolledFlag = false;
	}

	@Override
	public void onScrolled(ObservableScrollView scrollView, int x, int y,
			int oldX, int oldY) {
		// Phones hide the button on any offset above 0 and record it; tablets record only a return
		// to 0.
		if (y > 0 && !AndroidUtils.isTablet(activity)) {
			if (SimpleFragmentActivity.hideView(scrollButton)) {
				scrolledFlag = true;
			}
			lastScrollY = y;
		} else if (y == 0) {
			lastScrollY = 0;
		}
	}

	@Override
	public void onScrollStopped(ObservableScrollView scrollView) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A negative which is not an item. Picking the calculation already shown, or having no
		// current one in the list, only closes the dialog. Example: current at 0 and pick 2 moves
		// currentSequence from calculation 0 to 2, saves, makes 2 current and redraws. Exceptions
		// are ignored and the dialog closes in every case.
		if (which >= 0) {
			try {
				int index = storage.getCalcs().indexOf(
						storage.getCurrentCalc());
				if (which != index && index >= 0) {
					storage.getCurrentCalc().getTerms()
							.remove(currentSequence);
					storage.getCalcs().get(which)
							.addTerm(currentSequence);
					storage.saveToFile(activity);
					storage.setCurrentCalc(storage
							.getCalcs().get(which));
					refreshSequenceList();
				}
			} catch (Exception e) {
				// Ignore
			}
		}
		dialog.cancel();
	}

	/**
	 * OptionWriter values are ignored by this fragment.
	 */
	@Override
	public void put(final String key, final String value) {
	}

	@Override
	public void put(final String key, final Integer value) {
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.sequence_options, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_actions_sequence_edit:
			this.openSequenceEditor();
			break;
		case R.id.item_settings:
			this.openSettings();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
