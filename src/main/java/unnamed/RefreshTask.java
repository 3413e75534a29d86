/*
 * Runnable that first updates and then refreshes the statistics views belonging to the model's
 * owner.
 */
package unnamed;

public class RefreshTask implements Runnable
{
    public final Model model;

    public RefreshTask(Model model)
    {
        this.model = model;
    }

    @Override
    public void run()
    {
        StatisticsFragment.updateViews(model.owner);
        StatisticsFragment.refresh(model.owner);
    }
}
