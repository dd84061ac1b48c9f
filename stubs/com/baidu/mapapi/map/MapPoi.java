// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapPoi: a base-map place a user taps (the stand-in map shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}
