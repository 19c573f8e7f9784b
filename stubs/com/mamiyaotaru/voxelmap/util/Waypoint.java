// Stand-in for VoxelMap's Waypoint.
package com.mamiyaotaru.voxelmap.util;

public record Waypoint(String name) {
}
