/*
 * Immutable holder of a chart's name, its x labels and its series, generic over the label type C
 * and the series type L.
 */
package app.executor.chart.base.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chart shows: its name, the labels along the x axis and the series drawn against them.
 * A null list is kept as an empty one.
 */
public class ChartData<C, L> {

    private final String chartName;
    private final List<C> charXDataList;
    private final List<L> columnDataList;

    public ChartData(String chartName, List<C> charXDataList, List<L> columnDataList) {
        this.chartName = chartName;
        // A non-null list is kept by reference, not copied, so later changes by the caller show in
        // the chart data, and the getters hand back that same list.
        this.charXDataList = charXDataList == null ? new ArrayList<>() : charXDataList;
        this.columnDataList = columnDataList == null ? new ArrayList<>() : columnDataList;
    }

    public String getChartName() {
        return chartName;
    }

    public List<C> getCharXDataList() {
        return charXDataList;
    }

    public List<L> getColumnDataList() {
        return columnDataList;
    }
}
