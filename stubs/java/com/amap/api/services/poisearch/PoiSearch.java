// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (searches a small list of places kept here)
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds places of PLACES by keyword (in name, address or district), within the query's city when limited and
 * within the bound's radius when set, one page at a time; answers code 1000 on the main thread.
 */
public class PoiSearch {
    public static final int SUCCESS = 1000;
    /** The places searched; tests of this package may add their own. */
    static final List<PoiItem> PLACES = new ArrayList<>(Arrays.asList(
            new PoiItem("西湖文化广场", "中山北路与环城北路交叉口", "杭州市", "拱墅区", new LatLonPoint(30.2770, 120.1650)),
            new PoiItem("武林广场", "体育场路与延安路交叉口", "杭州市", "拱墅区", new LatLonPoint(30.2710, 120.1640)),
            new PoiItem("湖滨步行街", "平海路与延安路交叉口", "杭州市", "上城区", new LatLonPoint(30.2590, 120.1660)),
            new PoiItem("科技园地铁站", "深南大道与科技中路交叉口", "深圳市", "南山区", new LatLonPoint(22.5408, 113.9530)),
            new PoiItem("南头古城", "中山南街", "深圳市", "南山区", new LatLonPoint(22.5444, 113.9192)),
            new PoiItem("华强北步行街", "华强北路", "深圳市", "福田区", new LatLonPoint(22.5468, 114.0862)),
            new PoiItem("天河城", "天河路208号", "广州市", "天河区", new LatLonPoint(23.1322, 113.3226)),
            new PoiItem("石牌桥地铁站", "天河路与石牌东路交叉口", "广州市", "天河区", new LatLonPoint(23.1315, 113.3400))));

    private final Handler handler;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        handler = new Handler(context.getMainLooper());
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the answer is posted to the main
        // looper, whereas AMap searches in the background.
        final PoiResult result = new PoiResult(search());
        handler.post(() -> {
            if (listener != null) {
                // Code 1000 comes with every search here, an empty page included, whereas AMap
                // answers other codes on network or key errors.
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.query == null ? "" : query.query.trim();
        for (PoiItem place : PLACES) {
            boolean inCity = !query.cityLimit || query.city == null || query.city.isEmpty()
                    || city(place.getCityName()).equals(city(query.city));
            boolean matches = keyword.isEmpty() || place.getTitle().contains(keyword)
                    || place.getSnippet().contains(keyword) || place.getAdName().contains(keyword);
            if (inCity && matches && (bound == null || distance(bound.center, place.getLatLonPoint()) <= bound.radiusInMeters)) {
                found.add(place);
            }
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, Comparator.comparingDouble(place -> distance(bound.center, place.getLatLonPoint())));
        }
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + query.pageSize, found.size())));
    }

    private static String city(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** keyword, category (the places here carry none), city; pages count from 1 (0 is taken as 1). */
    public static class Query {
        final String query;
        final String city;
        boolean cityLimit;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle around a point; results may be sorted by distance from it. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;
        final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
