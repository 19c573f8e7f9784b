// Stand-in for VoxelMap's DimensionContainer.
package com.mamiyaotaru.voxelmap.util;

public record DimensionContainer(String name) {
}
