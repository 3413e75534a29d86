package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Statistics menu. Each entry's listener opens one activity through the static helpers below.
 */
public class ListFragment extends BaseFragment {

	public ListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2131361885, container,
				false);

		// set the action response
		view.findViewById(2131231147).setOnClickListener(
				new StatisticListsClickListener(this));

		view.findViewById(2131231153).setOnClickListener(
				new StatisticTablesClickListener(this));

		view.findViewById(2131231144)
		.setOnClickListener(new BinomialActivityClickListener(this));

		view.findViewById(2131231148).setOnClickListener(
				new NormalActivityClickListener(this));

		view.findViewById(2131231145).setOnClickListener(
				new StatisticGaussClickListener(this));

		view.findViewById(2131231152).setOnClickListener(
				new OpenTestClickListener(this));

		view.findViewById(2131231146).setOnClickListener(
				new StatIndependencyClickListener(this));

		view.findViewById(2131231151).setOnClickListener(
				new LinearRegressionNavListener(this));

		// Needed so the options-menu callbacks are invoked for this fragment.
		setHasOptionsMenu(true);

		return view;
	}

	/**
	 * Method to open the first activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openFirst(ListFragment fragment,
			Class<?> activityClass) {
		// All eight open helpers forward to openActivity in the same way. The ordinal in the name
		// does not choose the target; only activityClass does.
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the second activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openSecond(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the third activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openThird(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the fourth activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openFourth(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the fifth activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openFifth(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the sixth activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openSixth(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the seventh activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openSeventh(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}

	/**
	 * Method to open the eighth activity
	 * 
	 * @param fragment
	 *            a reference to this fragment
	 * @param activityClass
	 *            the class of the activity to open.
	 */
	public static void openEighth(ListFragment fragment,
			Class<?> activityClass) {
		fragment.openActivity(activityClass);
	}
}
