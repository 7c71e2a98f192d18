/*
 * Styles an MPAndroidChart LineChart and fills it with one of a shop's daily trend series. Data
 * flows from getTrendPairs, which picks a series from HomeShopFigure by type and keeps its last
 * ten (day, value) pairs, into toEntries and toLabels, which split the pairs by position into
 * y-values and x-axis labels, and then into renderTrend, which sizes the left axis and draws the
 * line. setupLineChart should run first: it installs the marker that setMarkerVisible and
 * setMarkerText change, and the zero axis minimum the fill reaches down to. Entry x-values are
 * list indices, which is how the x-axis formatter finds each label.
 */
package com.jd.jm.workbench.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.widget.ChartMarker;
import com.jd.jm.workbench.view.data.ChartItem;
import com.jd.jm.workbench.view.data.HomeShopFigure;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrendChartHelper {

    /**
     * Applies the fixed look: white background, no description or grid background, a ChartMarker
     * for touched points, dragging without zoom or scaling, labels only on the left axis, dashed
     * horizontal grid lines and a line-shaped legend form.
     */
    public static void setupLineChart(LineChart lineChart) {
        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText(R.string.th_trend_no_data);

        lineChart.setTouchEnabled(true);

        lineChart.setDrawGridBackground(false);
        ChartMarker marker = new ChartMarker(lineChart.getContext(), R.layout.custom_marker_view);
        marker.setChartView(lineChart);
        lineChart.setMarker(marker);

        lineChart.fitScreen();
        lineChart.setDragEnabled(true);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Ten forced labels apply until renderTrend resets the count to the number of labels.
        xAxis.setLabelCount(10, true);

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        // getXAxis returns the same axis as above, so this keeps the bottom x-axis enabled rather
        // than adding a top one.
        XAxis topAxis = lineChart.getXAxis();
        topAxis.setEnabled(true);

        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setDrawAxisLine(false);
        // Keeps the y-axis starting at zero whatever the data; renderTrend only sets the maximum.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setYOffset(10f);
        leftAxis.setLabelCount(5, true);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Sets the marker's integer-only flag; nothing happens when the chart or its marker is null,
     * for example before setupLineChart.
     */
    public static void setMarkerVisible(LineChart lineChart, boolean integerVisible) {
        if (lineChart != null && lineChart.getMarker() != null) {
            lineChart.getMarker().setIntegerOnly(integerVisible);
        }
    }

    public static void setMarkerText(LineChart lineChart, String text) {
        if (lineChart != null && lineChart.getMarker() != null) {
            lineChart.getMarker().setUnit(text);
        }
    }

    /**
     * Labels the left axis with grouped whole numbers plus the suffix; DecimalFormat rounds
     * half-even, so 1234.5 with suffix "x" gives "1,234x" and 1235.5 gives "1,236x".
     */
    public static void setLeftAxisSuffix(LineChart lineChart, final String suffix){
        if (lineChart != null && lineChart.getAxisLeft() != null){
            lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    DecimalFormat decimalFormat = new DecimalFormat("###,##0");
                    return decimalFormat.format(v) + suffix;
                }
            });
        }
    }

    /**
     * Values above 1 are shown as grouped whole numbers followed by ".00%", so 35.6 gives
     * "36.00%"; values of 1 or less keep two decimals, so 0.25 gives "0.25%".
     */
    public static void setPercentAxisFormatter(LineChart lineChart){
        if (lineChart != null && lineChart.getAxisLeft() != null){
            lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    if (v > 1){
                        DecimalFormat decimalFormat = new DecimalFormat("###,##0");
                        return decimalFormat.format(v) + ".00%";
                    }

                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    return decimalFormat.format(v) + "%";

                }
            });
        }
    }


    /**
     * Null chart, labels or entries return without drawing; an empty entry list makes
     * Collections.max throw NoSuchElementException. Entries and labels must line up by index, as
     * toEntries and toLabels produce them.
     */
    public static void renderTrend(final LineChart lineChart,
                                   List<Entry> entryList, final List<String> labels) {

        if (lineChart == null || labels == null || entryList == null) {
            return;
        }

        XAxis xAxis = lineChart.getXAxis();
        // Forcing the count to the number of labels gives one tick per entry.
        xAxis.setLabelCount(labels.size(), true);

        Entry maxEntry = Collections.max(entryList, new Comparator<Entry>() {
            @Override
            public int compare(Entry o1, Entry o2) {
                // Collections.max picks the entry with the largest getY(); equal values compare as 0.
                if (o1.getY() - o2.getY() > 0) {
                    return 1;
                } else if (o1.getY() - o2.getY() < 0) {
                    return -1;
                }

                return 0;
            }
        });

        float maxY = maxEntry.getY();


        // The axis maximum is rounded up past the largest value to a step of 20, or of 4 when that
        // value is under 20: 57.3 rounds to 57 and gives 60, 13.6 gives 16, and exactly 40 gives
        // 60. Largest values of 1 or less are treated as fractions: 0.137 becomes 13.7, rounds to
        // 14, gives 16 and returns as 0.16; an all-zero series gives 0.04.
        float max = 0;
        if (maxY > 1) {
            int mMaxY = (int) (maxY + 0.5);
            max = (mMaxY / 20 + 1) * 20;
            // This test uses the unrounded value, so 19.7 rounds to 20 but still takes the step of
            // 4 and gives 24.
            if (maxY < 20) {
                max = (mMaxY / 4 + 1) * 4;
            }
        } else {
            maxY = maxY * 100;
            int mMaxY = (int) (maxY + 0.5);
            max = (mMaxY / 20 + 1) * 20;
            if (maxY < 20) {
                max = (mMaxY / 4 + 1) * 4;
            }
            max = max / 100;
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
        leftAxis.setTextColor(Color.parseColor("#a7a7a7"));
        // Maps an axis position back to its label by truncating to an index; positions outside the
        // label list show nothing.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                int index = (int) v;
                if (index >= 0 && index < labels.size()) {
                    return labels.get(index);
                }
                return "";
            }
        });


        // A chart that already holds data keeps its first dataset and its styling and only swaps
        // in the new entries; returning here stops a second dataset from being built.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {


            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            set1.setValues(entryList);
            set1.notifyDataSetChanged();

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
            return;
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(entryList, "DataSet 1");
        set1.setDrawIcons(false);

        int lineColor = ContextCompat.getColor(lineChart.getContext(), R.color.th_line_chart_line_color);
        set1.setColor(lineColor);
        set1.setCircleColor(lineColor);
        set1.setDrawCircleHole(false);

        set1.setCircleRadius(4f);
        set1.setCircleHoleColor(lineColor);
        set1.setLineWidth(2f);
        set1.setCircleHoleRadius(3f);

        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));

        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);

        // Fills down to the left axis minimum, which setupLineChart sets to 0, so the shading
        // keeps to the chart's bottom edge.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });


        // Gradient fill drawables are used on API 18 or later; older devices get a solid black
        // fill instead.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable fadeRed = ContextCompat.getDrawable(lineChart.getContext(),
                    R.drawable.fade_red);

            Drawable fadeRedDark = ContextCompat.getDrawable(lineChart.getContext(),
                    R.drawable.fade_red_dark);

            set1.setFillDrawable(fadeRed);
            set1.setHighlightFillDrawable(fadeRedDark);
        } else {
            set1.setFillColor(Color.BLACK);
        }

        // Curves are smoothed horizontally and point values are hidden, leaving the marker to show
        // a value on touch.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set1.setDrawValues(false);

        // create a data object with the data sets

        List<ILineDataSet> list = new ArrayList<>();
        list.add(set1);

        LineData data = new LineData(list);

        // Attaching the data and then notifying the dataset, data and chart recomputes ranges
        // before the redraw.
        lineChart.setData(data);

        set1.notifyDataSetChanged();
        lineChart.getData().notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * Builds one Entry per pair with x as the list position and y parsed from the second value; a
     * null list gives null, and a value that does not parse becomes 0.
     */
    public static List<Entry> toEntries(List<Pair<String, String>> list) {

        if (list != null) {
            int size = list.size();
            List<Entry> entryList = new ArrayList<>(size);

            Pair<String, String> pair;
            for (int i = 0; i < size; i++) {
                pair = list.get(i);
                entryList.add(new Entry(i, parseFloatSafe(pair.second)));
            }

            return entryList;
        }

        return null;
    }

    /**
     * Collects the first value of each pair in order, so label i belongs to the entry with x = i;
     * a null list gives null.
     */
    public static List<String> toLabels(List<Pair<String, String>> list) {
        if (list != null) {
            int size = list.size();

            List<String> strList = new ArrayList<>(size);
            Pair<String, String> data;
            for (int i = 0; i < size; i++) {
                data = list.get(i);
                strList.add(data.first);
            }

            return strList;
        }

        return null;
    }

    /**
     * Type selects the series: 0 sales, 1 visitors, 2 orders, 3 conversion rate, 4 page views, 5
     * buyers; any other type gives an empty list and a null figure gives null.
     */
    public static List<Pair<String, String>> getTrendPairs(HomeShopFigure figure, int type) {
        return takeLastTen(extractTrendPairs(figure, type));
    }

    /**
     * Float.valueOf throws NullPointerException for null and NumberFormatException for other
     * unparseable text; both are caught and become 0.
     */
    private static float parseFloatSafe(String string) {
        float result;
        try {
            result = Float.valueOf(string);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * Lists of ten or fewer come back as the same object; a longer one gives a subList view of its
     * last ten, so 30 pairs keep indices 20 to 29.
     */
    private static List<Pair<String, String>> takeLastTen(List<Pair<String, String>> list) {
        if (list != null) {
            if (list.size() <= 10) {
                return list;
            }
            return list.subList(list.size() - 10, list.size());
        }
        return null;
    }

    /**
     * Copies the chosen series into (day, data) pairs in the series' own order; a missing series
     * leaves the list empty rather than null.
     */
    private static List<Pair<String, String>> extractTrendPairs(HomeShopFigure figure,
                                                                int type) {
        List<Pair<String, String>> trendingList = new ArrayList<>(30);
        if (figure == null) {
            return null;
        }

        List<ChartItem> items;
        switch (type) {
            case 0:
                /*
                 * 销售额
                 */
                items = figure.getSalesTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }
                break;
            case 1:
                /**
                 * 访客数
                 */
                items = figure.getVisitorsTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }
                break;
            case 2:

                items = figure.getOrdersTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }

                /**
                 * 下单笔数
                 */
                break;
            case 3:
                /**
                 * 转化率
                 */
                items = figure.getConversionRateTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }
                break;
            case 4:
                /**
                 * 浏览量
                 */
                items = figure.getPageViewsTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }
                break;
            case 5:
                /**
                 * 买家数
                 */
                items = figure.getBuyersTrendData();
                if (items != null) {
                    for (ChartItem item : items) {
                        trendingList.add(new Pair<String, String>(item.getDay(), item.getData()));
                    }
                }
                break;
            default:
                break;

        }

        return trendingList;
    }

}
