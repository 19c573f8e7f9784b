// Stand-in for VoxelMap's WaypointContainer.
package com.mamiyaotaru.voxelmap.util;

public class WaypointContainer {
}
