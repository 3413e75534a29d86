/*
 * Eight statistic display kinds, with no fields or methods beyond those every enum has.
 */
package unnamed;

public enum StatisticType
{
    statisticDistribution(), statisticLines(), statisticFilledLines(), statisticCandleSticksRedGreen(),
    statisticCandleSticksBlackWhite(), statisticDotLines(), statisticColumns(), statisticColorColumns();
}
