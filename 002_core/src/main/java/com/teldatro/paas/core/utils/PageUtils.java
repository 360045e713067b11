/*
 * Cuts one page out of a list and returns it in a map with the total count and the page settings,
 * using page 1 and size 10 when they are null.
 */
package com.teldatro.paas.core.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class PageUtils {
    public static Map getDeviceListPage(Integer pageNumber, Integer pageSize, List deviceList) {
        int count = 0;
        Map returnMap = new HashMap(16);
        List list = new ArrayList(16);
        if (pageNumber == null) {
            pageNumber = 1;
        }

        if (pageSize == null) {
            pageSize = 10;
        }

        if (!CollectionUtils.isEmpty(deviceList)) {
            count = deviceList.size();
            int pageStart = (pageNumber - 1) * pageSize;
            // Example: 25 items, page 3 of size 10 gives pageStart 20 and pageEnd capped at 25, so
            // five items are returned.
            int pageEnd = count < pageNumber * pageSize?count:pageNumber * pageSize;
            // a page past the end yields an empty list
            if (pageStart < count) {
                // subList returns a view backed by deviceList, so changes to the source list show
                // through the page; pageNumber below 1 makes pageStart negative and subList
                // throws.
                list = deviceList.subList(pageStart, pageEnd);
            }
        }

        returnMap.put("count", count);
        returnMap.put("pageNumber", pageNumber);
        returnMap.put("pageSize", pageSize);
        returnMap.put("deviceList", list);
        return returnMap;
    }
}
