/*
 * Stand-in for the workbench (home tab) service of the TCP long-connection server: the shop's home
 * page (header, shop figures with their daily trends, sales summary, to-do floors, banners, store
 * ratings and scores, the monthly order task, the high-potential product) and the store task of
 * the shop overview.
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers of the workbench commands, registered on a {@link TcpServer} with {@link #register}.
 * Each account has its own {@link Board}, made on first use; the home page is built from it at
 * each request, so a change ({@link #board}, {@link Board#addOrder}, ...) shows on the next load.
 * A request of a client that is not logged in is refused (code 0).
 */
public class WorkbenchCommands {
    /** The home page (param {"bizType":"index"}). */
    public static final int CMD_INDEX = 900304;
    /** The shop overview with its store task. */
    public static final int CMD_OVERVIEW = 900456;

    /** One paid order of a day. */
    public static class Order {
        public final String day;
        public final double amount;
        public final int state;

        /** state: 0 unpaid, 1 to ship, 2 cancel requested, 3 after-sales, 4 done. */
        public Order(String day, double amount, int state) {
            this.day = day;
            this.amount = amount;
            this.state = state;
        }
    }

    /** The workbench data of one shop. */
    public static class Board {
        public final List<Order> orders = new CopyOnWriteArrayList<>();
        /** Visits per day: day -> {page views, visitors}. */
        public final Map<String, int[]> visits = new ConcurrentHashMap<>();
        /** Banners: image url and link url pairs. */
        public final List<String[]> banners = new CopyOnWriteArrayList<>();
        public int onShelfProducts = 12;
        public int lowScoreProducts = 1;
        public int questions = 2;
        public int expiringPromotions = 1;
        public double qualityScore = 4.6;
        public double priceScore = 4.2;
        public double serviceScore = 4.8;
        public int taskId = 1;
        public String taskName = "First listing";
        public int taskCompleted = 0;
        public double taskProgress = 0.5;
        /** The monthly order task: its name and the paid orders planned for this month. */
        public String rewardName = "Monthly order reward";
        public long rewardPlan = 40;
        /** The product that buyers are likely to order (the bottom float view); null for none. */
        public String potentialSkuId = "100001";
        public String potentialSkuName = "Cotton T-shirt";
        public int potentialBuyers = 12;

        public void addOrder(String day, double amount, int state) {
            orders.add(new Order(day, amount, state));
        }

        public void addVisits(String day, int pageViews, int visitors) {
            int[] v = visits.computeIfAbsent(day, k -> new int[2]);
            v[0] += pageViews;
            v[1] += visitors;
        }
    }

    private final Map<String, Board> boards = new ConcurrentHashMap<>();

    public void register(TcpServer server) {
        server.register(CMD_INDEX, TcpServer.json(this::index))
                .register(CMD_OVERVIEW, TcpServer.json(this::overview));
    }

    /** The board of a pin, made with a week of sample activity on first use. */
    public Board board(String pin) {
        return boards.computeIfAbsent(pin, p -> {
            Board b = new Board();
            for (int i = 6; i >= 0; i--) {
                String day = day(i);
                b.addOrder(day, 100 + 20 * i, 4);
                b.addVisits(day, 300 + 15 * i, 80 + 5 * i);
            }
            String today = day(0);
            b.addOrder(today, 59.9, 0);
            b.addOrder(today, 120, 1);
            b.addOrder(today, 35, 3);
            // A web link opens in the app's web page (the stand-in gateway's service market).
            b.banners.add(new String[]{"https://127.0.0.1/banner/1.png",
                    System.getProperty("standin.web.url", "http://127.0.0.1:18601") + "/h5/fw/market"});
            return b;
        });
    }

    private TcpServer.State.Account loggedIn(TcpServer.Request r) {
        TcpServer.State.Account a = r.server.account(r);
        if (a == null) {
            throw new IllegalArgumentException("not logged in");
        }
        return a;
    }

    private Object index(TcpServer.Request r, JSONObject param) {
        if (!"index".equals(param.getString("bizType"))) {
            throw new IllegalArgumentException("unknown bizType " + param.getString("bizType"));
        }
        TcpServer.State.Account a = loggedIn(r);
        Board b = board(a.pin);
        JSONObject page = new JSONObject(true);
        page.put("shopLogo", "");
        page.put("shopName", a.shopName);
        page.put("staticReport", figures(b));
        JSONArray floors = new JSONArray();
        floors.add(floor("Orders", "order",
                item(count(b, 0), "tobePaid", "To be paid", react("JDTHReactSellerOrderCenter", "{\"state\":0}")),
                item(count(b, 1), "tobeDelivered", "Ready to ship", react("JDTHReactSellerOrderCenter", "{\"state\":1}")),
                item(count(b, 2), "orderCancel", "Cancel requests", react("JDTHReactSellerOrderCenter", "{\"state\":2}")),
                item(count(b, 3), "afterSaleApply", "After-sales", react("JDTHReactSellerOrderCenter", "{\"isAfterSale\":\"1\"}"))));
        floors.add(floor("Products", "product",
                item(b.onShelfProducts, "onShelf", "On shelf", react("JDTHReactSellerProductManager", "{\"page\":\"productList\"}")),
                item(b.lowScoreProducts, "lowScore", "Low score", react("JDTHReactSellerProductReviews", "{\"page\":\"reviewsList\"}")),
                item(b.questions, "qa", "Questions", react("JDTHReactSellerProductQA", "{}")),
                item(-1, "createProduct", "Add product", react("JDTHReactSellerProductManager", "{\"page\":\"addProduct\"}"))));
        floors.add(floor("Marketing", "marketing",
                item(b.expiringPromotions, "expiringPromotion", "Expiring", react("JDTHReactSellerPromotion", "{\"pageType\":\"ExpiringPromotionList\"}")),
                item(-1, "createPromotion", "Add promotion", react("JDTHReactSellerPromotion", "{\"pageType\":\"CreatePromoiton\"}"))));
        page.put("todoDataList", floors);
        JSONArray banners = new JSONArray();
        for (String[] banner : b.banners) {
            JSONObject o = new JSONObject(true);
            o.put("imgUrl", banner[0]);
            o.put("linkUrl", banner[1]);
            banners.add(o);
        }
        page.put("banners", banners);
        JSONObject ratings = new JSONObject(true);
        ratings.put("productRatings", fmt((b.qualityScore + b.priceScore) / 2));
        ratings.put("replyRate", "98%");
        ratings.put("responseTime", "5");
        ratings.put("responseTimeUnit", "min");
        ratings.put("shipOnTime", shipOnTime(b));
        ratings.put("starGrade", fmt((b.qualityScore + b.priceScore + b.serviceScore) / 3));
        page.put("storeRatings", ratings);
        JSONObject qps = new JSONObject(true);
        qps.put("grade", fmt((b.qualityScore + b.priceScore + b.serviceScore) / 3));
        qps.put("qualityScore", score("Quality", b.qualityScore));
        qps.put("priceScore", score("Price", b.priceScore));
        qps.put("serviceScore", score("Service", b.serviceScore));
        qps.put("shopName", a.shopName);
        page.put("storeQpsVo", qps);
        page.put("activeOrderTaskVo", monthlyTask(b));
        if (b.potentialSkuId != null) {
            JSONObject p = new JSONObject(true);
            p.put("highPotentialId", "hp-" + b.potentialSkuId);
            p.put("optimizeStatus", 0);
            p.put("skuId", b.potentialSkuId);
            p.put("skuImag", "https://127.0.0.1/sku/" + b.potentialSkuId + ".png");
            p.put("skuName", b.potentialSkuName);
            p.put("statisticsTime", day(0));
            p.put("status", 1);
            p.put("targetCustomerCount", String.valueOf(b.potentialBuyers));
            p.put("msgName", b.potentialBuyers + " buyers may order " + b.potentialSkuName);
            p.put("version", "A");
            page.put("highPotentialVo", p);
        }
        return page;
    }

    /** This month's paid orders against the plan, with the time left until the month ends. */
    private static JSONObject monthlyTask(Board b) {
        String month = day(0).substring(0, 7);
        long finished = 0;
        for (Order o : b.orders) {
            if (o.state != 0 && o.day.startsWith(month)) {
                finished++;
            }
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.set(java.util.Calendar.DAY_OF_MONTH, 1);
        end.add(java.util.Calendar.MONTH, 1);
        end.set(java.util.Calendar.HOUR_OF_DAY, 0);
        end.set(java.util.Calendar.MINUTE, 0);
        end.set(java.util.Calendar.SECOND, 0);
        JSONObject task = new JSONObject(true);
        task.put("batchDesc", "Reach " + b.rewardPlan + " paid orders this month");
        task.put("batchId", 1);
        task.put("batchName", b.rewardName);
        task.put("batchStatus", 1);
        task.put("daysRemaining", end.getTimeInMillis() - System.currentTimeMillis());
        task.put("isOld", 1);
        task.put("finishedOrderCount", finished);
        task.put("planOrderTotalCount", b.rewardPlan);
        return task;
    }

    private Object overview(TcpServer.Request r, JSONObject param) {
        Board b = board(loggedIn(r).pin);
        JSONObject task = new JSONObject(true);
        task.put("id", b.taskId);
        task.put("name", b.taskName);
        task.put("desc", "Complete the step to grow your shop");
        task.put("completed", b.taskCompleted);
        task.put("progress", b.taskProgress);
        JSONObject out = new JSONObject(true);
        out.put("shopTask", task);
        return out;
    }

    private JSONObject figures(Board b) {
        String today = day(0);
        double sales = 0;
        double week = 0;
        double month = 0;
        double year = 0;
        int orders = 0;
        JSONArray salesTrend = new JSONArray();
        JSONArray ordersTrend = new JSONArray();
        JSONArray pvTrend = new JSONArray();
        JSONArray visitorTrend = new JSONArray();
        JSONArray buyerTrend = new JSONArray();
        JSONArray rateTrend = new JSONArray();
        for (int i = 6; i >= 0; i--) {
            String day = day(i);
            double daySales = 0;
            int dayOrders = 0;
            for (Order o : b.orders) {
                if (o.day.equals(day) && o.state != 0) {
                    daySales += o.amount;
                    dayOrders++;
                }
            }
            int[] v = b.visits.getOrDefault(day, new int[2]);
            salesTrend.add(point(fmt(daySales), day));
            ordersTrend.add(point(String.valueOf(dayOrders), day));
            pvTrend.add(point(String.valueOf(v[0]), day));
            visitorTrend.add(point(String.valueOf(v[1]), day));
            buyerTrend.add(point(String.valueOf(dayOrders), day));
            rateTrend.add(point(percent(dayOrders, v[1]), day));
        }
        for (Order o : b.orders) {
            if (o.state == 0) {
                continue;
            }
            int age = age(o.day);
            if (o.day.equals(today)) {
                sales += o.amount;
                orders++;
            }
            if (age < 7) {
                week += o.amount;
            }
            if (age < 30) {
                month += o.amount;
            }
            if (age < 365) {
                year += o.amount;
            }
        }
        int[] v = b.visits.getOrDefault(today, new int[2]);
        int[] y = b.visits.getOrDefault(day(1), new int[2]);
        double ySales = 0;
        int yOrders = 0;
        for (Order o : b.orders) {
            if (o.day.equals(day(1)) && o.state != 0) {
                ySales += o.amount;
                yOrders++;
            }
        }
        JSONObject f = new JSONObject(true);
        f.put("sales", fmt(sales));
        f.put("salesCompareStatus", compare(sales, ySales));
        f.put("pageViews", String.valueOf(v[0]));
        f.put("pageViewsCompareStatus", compare(v[0], y[0]));
        f.put("visitors", String.valueOf(v[1]));
        f.put("visitorsCompareStatus", compare(v[1], y[1]));
        f.put("buyers", String.valueOf(orders));
        f.put("buyersCompareStatus", compare(orders, yOrders));
        f.put("orders", String.valueOf(orders));
        f.put("ordersCompareStatus", compare(orders, yOrders));
        f.put("conversionRate", rate(orders, v[1]));
        f.put("conversionRateCompareStatus", compare(v[1] == 0 ? 0 : (double) orders / v[1], y[1] == 0 ? 0 : (double) yOrders / y[1]));
        f.put("weekSales", fmt(week));
        f.put("monthSales", fmt(month));
        f.put("yearSales", fmt(year));
        f.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        f.put("salesTrendData", salesTrend);
        f.put("ordersTrendData", ordersTrend);
        f.put("pageViewsTrendData", pvTrend);
        f.put("visitorsTrendData", visitorTrend);
        f.put("buyersTrendData", buyerTrend);
        f.put("conversionRateTrendData", rateTrend);
        return f;
    }

    private static int count(Board b, int state) {
        int n = 0;
        for (Order o : b.orders) {
            if (o.state == state) {
                n++;
            }
        }
        return n;
    }

    private static String shipOnTime(Board b) {
        int shipped = 0;
        int all = 0;
        for (Order o : b.orders) {
            if (o.state != 0) {
                all++;
                if (o.state != 1) {
                    shipped++;
                }
            }
        }
        return all == 0 ? "100%" : Math.round(100.0 * shipped / all) + "%";
    }

    /** A link the app's VirtualSchemeRouter opens: the React module's page with its param. */
    private static String react(String module, String param) {
        return "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\""
                + module + "\",\"param\":" + param + "}";
    }

    /** Floor item; a negative count makes an add item (no number). */
    private static JSONObject item(int count, String model, String title, String link) {
        JSONObject o = new JSONObject(true);
        o.put("data", count < 0 ? null : String.valueOf(count));
        o.put("link", link);
        o.put("title", title);
        o.put("model", model);
        o.put("hint", 0);
        return o;
    }

    private static JSONObject floor(String title, String model, JSONObject... items) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("model", model);
        JSONArray list = new JSONArray();
        for (JSONObject i : items) {
            list.add(i);
        }
        o.put("itemList", list);
        return o;
    }

    private static JSONObject score(String name, double point) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("performance", point >= 4.5 ? "high" : point >= 4 ? "medium" : "low");
        o.put("point", point);
        return o;
    }

    private static JSONObject point(String data, String day) {
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        o.put("day", day);
        return o;
    }

    /** 1 up, 2 down, 0 same as yesterday. */
    private static String compare(double today, double yesterday) {
        return today > yesterday ? "1" : today < yesterday ? "2" : "0";
    }

    private static String rate(int orders, int visitors) {
        return percent(orders, visitors) + "%";
    }

    /** The orders per hundred visitors, as a plain number (0.00 without visitors). */
    private static String percent(int orders, int visitors) {
        return fmt(visitors == 0 ? 0 : 100.0 * orders / visitors);
    }

    private static String fmt(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    private static int age(String day) {
        for (int i = 0; i < 366; i++) {
            if (day(i).equals(day)) {
                return i;
            }
        }
        return 366;
    }
}
