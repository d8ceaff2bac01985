// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served by any registry): a status change to apply to the map.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
}
