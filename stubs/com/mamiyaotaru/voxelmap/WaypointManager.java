// Stand-in for VoxelMap's WaypointManager.
package com.mamiyaotaru.voxelmap;

import com.mamiyaotaru.voxelmap.util.DimensionContainer;
import com.mamiyaotaru.voxelmap.util.Waypoint;
import com.mamiyaotaru.voxelmap.util.WaypointContainer;

import java.util.ArrayList;

public class WaypointManager {
    private final WaypointContainer waypointContainer = new WaypointContainer();
    public ArrayList<Waypoint> wayPts = new ArrayList<>();

    public ArrayList<Waypoint> getWaypoints() {
        return wayPts;
    }

    /**
     * This stub does nothing here, whereas VoxelMap's version reloads waypoints for the new
     * dimension.
     */
    public void enteredDimension(DimensionContainer dimension) {
    }
}
