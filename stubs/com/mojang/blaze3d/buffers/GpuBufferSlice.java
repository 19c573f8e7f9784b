// Stand-in for Minecraft's GpuBufferSlice: the world renderer's fog buffer, which the mod only passes by.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
