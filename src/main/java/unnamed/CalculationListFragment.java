/*
 * Lists the stored calculations as rows and, when the layout also has a formula pane, shows the
 * terms of the current calculation with their evaluated results. refreshList rebuilds both panes
 * from storage on each start and after a sheet change. Whether formulaLayout is null decides if
 * choosing a calculation updates the pane in place or opens it elsewhere. currentSheet is kept in
 * step with the storage's current calculation. Scroll callbacks hide the add button while a phone
 * list is scrolled down, and show it again when a scroll starts from the top.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.brilefen.mathematics.gui.activity.formula.CalculationsActivity;
import de.brilefen.mathematics.gui.activity.navigation.SideNavigationActivity;
import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;
import de.brilefen.mathlib.views.display.MathView;
import de.brilefen.mathlib.views.display.NumericSegmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CalculationListFragment extends BaseFragment
  implements ScrollListener
{
  /**
   * Static, so it is shared across instances: -1 until the first relevant scroll event, 0 once the
   * list is back at the top, otherwise the last positive offset seen on a phone.
   */
  public static int scrollState = -1;
  /**
   * Calculation whose terms fill formulaLayout; null when none is chosen or right after a removal.
   */
  public Calculation currentSheet = null;
  public ImageView addButton;
  public LinearLayout formulaLayout;
  public ObservableScrollView scrollView;
  public LinearLayout calculationLayout;
  /**
   * Set when hideView reports true during a scroll; it stops onScrollStarted from re-showing the
   * button, and is cleared there for the next gesture.
   */
  public boolean scrolledToTop = false;

  /**
   * Without a listener it starts CalculationsActivity with the index as the "index" extra. With
   * one, it sets SequenceListFragment.currentSequence to the chosen term, or to null for a
   * negative index, and passes the index under the key "calculation".
   */
  public final void openCalculation(int index)
  {
    if (this.listener == null)
    {
      Intent intent = new Intent(this.activity, CalculationsActivity.class);
      intent.putExtra("index", index);
      startActivity(intent);
      return;
    }
    // Reset first so that a negative index leaves no stale sequence from an earlier choice.
    SequenceListFragment.currentSequence = null;
    if (index >= 0)
      SequenceListFragment.currentSequence = ((NamedExpression)this.currentSheet.getTerms().get(index));
    this.listener.put("calculation", Integer.valueOf(index));
  }

  /**
   * With a formula pane, choosing the sheet already shown looks it up among that sheet's terms and
   * opens the found index. A different sheet becomes current in both the fragment and storage and
   * is shown by rebuilding the lists. Without a pane, the calculation is opened with index -1.
   */
  public void setSheet(Calculation calculation)
  {
    int index;
    if ((this.formulaLayout != null) && (this.currentSheet == calculation))
    {
      index = this.currentSheet.getTerms().indexOf(calculation);
    }
    else
    {
      this.currentSheet = calculation;
      this.storage.setCurrentCalc(this.currentSheet);
      if (this.formulaLayout != null)
      {
        refreshList();
        return;
      }
      index = -1;
    }
    openCalculation(index);
  }

  public void onDeleteClicked(Calculation calculation, View view)
  {
    removeCalculation(calculation, view);
  }

  /**
   * Re-shows the add button only when the last recorded position was the top and the button was
   * not hidden since then.
   */
  @Override
  public void onScrollStarted(ObservableScrollView view)
  {
    if ((scrollState == 0) && (!this.scrolledToTop))
      SideNavigationActivity.showView(this.addButton);
    this.scrolledToTop = false;
  }

  /**
   * On phones any positive offset calls hideView and records the offset; offset 0 records the top.
   * On tablets a positive offset changes nothing here, so hideView is never called.
   */
  @Override
  public void onScrolled(ObservableScrollView view, int x, int y, int oldX, int oldY)
  {
    if ((y > 0) && (!AndroidUtils.isTablet(this.activity)))
    {
      if (SideNavigationActivity.hideView(this.addButton))
        this.scrolledToTop = true;
      scrollState = y;
      return;
    }
    if (y == 0)
    {
      scrollState = 0;
      return;
    }
  }

  @Override
  public void onScrollStopped(ObservableScrollView view)
  {
  }

  /**
   * Appends an empty calculation to storage and makes it current both here and in storage before
   * CalculationsActivity is opened.
   */
  public void newCalculation()
  {
    Calculation calculation = new Calculation();
    this.storage.getCalcs().add(calculation);
    this.storage.setCurrentCalc(calculation);
    this.currentSheet = calculation;
    openActivity(CalculationsActivity.class);
  }

  /**
   * Favorites refer to calculations by their position in storage's list. Before the removal, each
   * formula favorite at the removed position is dropped and each one after it shifts down by one.
   * For example, removing position 2 deletes favorites with index 2 and turns index 5 into 4.
   */
  public void removeCalculation(Calculation calculation, View view)
  {
    int i = this.storage.getCalcs().indexOf(calculation);
    Iterator folderIterator = this.storage.getFavorites().iterator();
    while (folderIterator.hasNext())
    {
      FormulaFolder folder = (FormulaFolder)folderIterator.next();
      int j = 0;
      while (j < folder.items.size())
      {
        FavoriteItem item = (FavoriteItem)folder.items.get(j);
        if (item.type == FavoriteItem.TYPE_FORMULA)
        {
          // Removing shifts the following item into slot j, so j is not advanced here.
          if (item.index == i)
          {
            // the next item has moved to position j
            folder.items.remove(item);
            continue;
          }
          int k = item.index;
          if (k > i)
            item.index = (k - 1);
        }
        j++;
      }
    }
    // The list removal comes after the index fix-up, because the loop above needs the old position
    // i.
    this.storage.getCalcs().remove(calculation);
    this.currentSheet = null;
    // 8 is View.GONE, which hides the row at once without waiting for a rebuild.
    view.setVisibility(8);
    // Duration 0 is Toast.LENGTH_SHORT; the toast shows the title followed by a string resource.
    Toast.makeText(this.activity, calculation.getTitle() + " " + getResources().getString(2131558682), 0).show();
    // currentSheet is now null, so the pane is emptied to match it.
    if (this.formulaLayout != null)
      this.formulaLayout.removeAllViews();
  }

  /**
   * formulaLayout stays null when the inflated layout has no view with that id, and the other
   * methods treat a null formulaLayout as having no term pane.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2131361842, container, false);
    this.calculationLayout = ((LinearLayout)view.findViewById(2131230843));
    this.formulaLayout = ((LinearLayout)view.findViewById(2131231058));
    this.scrollView = ((ObservableScrollView)view.findViewById(2131231098));
    // Registers this fragment for the scroll callbacks that hide and show the add button.
    this.scrollView.setScrollListener(this);
    this.addButton = ((ImageView)view.findViewById(2131230755));
    this.addButton.setOnClickListener(new ButtonClickListener4(this));
    setHasOptionsMenu(false);
    return view;
  }

  /**
   * Rebuilds the calculation rows in their natural sort order, then fills the term pane, if there
   * is one, with the current sheet's terms. Sorting works on a copy, so storage's order, which the
   * favorite indexes rely on, is left unchanged.
   */
  public final void refreshList()
  {
    this.calculationLayout.removeAllViews();
    List sortedCalcs = new ArrayList();
    Iterator calcIterator = this.storage.getCalcs().iterator();
    while (calcIterator.hasNext())
    {
      Calculation calculation = (Calculation)calcIterator.next();
      sortedCalcs.add(calculation);
    }
    Collections.sort(sortedCalcs);
    // With a term pane and nothing selected, the first sorted calculation becomes current so that
    // the pane has something to show.
    if ((this.formulaLayout != null) && (this.currentSheet == null) && (sortedCalcs.size() > 0))
    {
      this.currentSheet = ((Calculation)sortedCalcs.get(0));
      this.storage.setCurrentCalc(this.currentSheet);
    }
    int i = 0;
    Iterator sortedIterator = sortedCalcs.iterator();
    while (sortedIterator.hasNext())
    {
      Calculation calculation = (Calculation)sortedIterator.next();
      View itemView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(2131361858, null);
      TextView titleView = (TextView)itemView.findViewById(2131231017);
      String title = calculation.getTitle();
      // An untitled calculation gets the default label, with colons stripped, plus a counter of
      // untitled rows only, in sorted order. For example, the second untitled row shows the label
      // followed by 2.
      if (title.length() == 0)
      {
        String defaultTitle = getResources().getString(2131558488).replace(":", "");
        i++;
        title = defaultTitle + i;
      }
      // The row title ends with the term count; a title with three terms reads "Title (3)".
      titleView.setText(title + " (" + calculation.getTerms().size() + ")");
      TextView termsView = (TextView)itemView.findViewById(2131230863);
      String terms = calculation.joinTerms();
      // Set only for a non-empty join, so an empty calculation keeps the layout's default text.
      if (terms.length() > 0)
        termsView.setText("    " + terms);
      ((ImageButton)itemView.findViewById(2131231056)).setOnClickListener(new PopupMenuClickListener(this, calculation, itemView));
      ((LinearLayout)itemView.findViewById(2131230988)).setOnClickListener(new AdapterClickListener(this, calculation));
      this.calculationLayout.addView(itemView);
    }
    if (this.formulaLayout != null)
    {
      this.formulaLayout.removeAllViews();
      if (this.currentSheet != null)
      {
        // l numbers only the unnamed terms for their default label, while termIndex counts every
        // term, because it is the position handed to the click listener.
        int l = 0;
        int termIndex = 0;
        Iterator termIterator = this.currentSheet.getTerms().iterator();
        while (termIterator.hasNext())
        {
          NamedExpression term = (NamedExpression)termIterator.next();
          View termView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(2131361857, null);
          MathView nameView = (MathView)termView.findViewById(2131231017);
          nameView.interactive = false;
          ExpressionNode nameNode = new ExpressionNode();
          String name;
          if (term.getName().length() == 0)
          {
            String defaultName = getResources().getString(2131558865).replace(":", "");
            l++;
            name = defaultName + l;
          }
          else
          {
            name = term.getName();
          }
          nameNode.appendChild(new ValueNode(name));
          nameView.setRootNode(nameNode);
          MathView expressionView = (MathView)termView.findViewById(2131230927);
          expressionView.interactive = false;
          expressionView.setRootNode(term.getExpression());
          NumericSegmentView resultView = ((NumericSegmentView)termView.findViewById(2131231077));
          resultView.setSegmentSize(14.0F);
          resultView.setInset(1);
          resultView.setGrouping(true);
          resultView.setUseRenderer(!Preferences.isCalculatorFont(this.activity));
          double value = 0.0D;
          String error;
          // A MathException gives the result "-E-" and skips storing a variable. On success the
          // value is stored in AppState under the term's name before it is formatted.
          try
          {
            value = term.getExpression().evaluate();
            error = "";
          }
          catch (MathException e)
          {
            error = e.getMessage();
          }
          String result;
          if (error.length() > 0)
          {
            result = "-E-";
          }
          else
          {
            AppState.getInstance().setVariable(term.getName(), value);
            result = ValueFormatter.format(value);
          }
          resultView.setText(result);
          ((LinearLayout)termView.findViewById(2131230988)).setOnClickListener(new IndexedClickListener(this, termIndex));
          ImageButton deleteButton = (ImageButton)termView.findViewById(2131231056);
          // Term rows reuse the row layout but hide its delete button.
          deleteButton.setVisibility(8);
          termIndex++;
          this.formulaLayout.addView(termView);
        }
      }
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Rebuilds both panes each time the fragment starts, so changes made to storage elsewhere are
    // shown.
    refreshList();
  }
}
