package io.github.talrezo.common;

import com.mamiyaotaru.voxelmap.util.DimensionContainer;
import com.mamiyaotaru.voxelmap.util.Waypoint;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_276;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_640;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * What TalreZo forwards its hooks to. The code that uses this mod implements it and assigns it to
 * TalreZo.nexum.
 */
public interface INexum {
    void handleDisconnectedFromServer(class_2561 disconnectReason, class_2535 conn);
    void handleTick();
    void renderOverlay(Matrix4f matrix4f);
    class_2561 getNamePlateForAccount(String accountId); // null keeps the game's
    boolean handlePacketSending(class_2596<?> packet); // true drops it
    boolean handlePacketReceiving(class_2596<?> packet); // true drops it
    class_2561 getTabListName(class_640 entry); // null keeps the game's
    boolean handleGrabScreenshot(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver); // true drops it
    void handleRenderingScreen(class_332 drawContext, int mouseX, int mouseY, float deltaTicks, class_437 screen);
    void handleKeyInput(int key, int scancode, int action, long window);
    void handleMouseButtonInput(long window, int button, int action, int mods);
    ArrayList<Waypoint> getExtraVoxelMapWaypoints(); // null adds none
    void handleVoxelMapEnteredDimension(DimensionContainer dimension);
    void onDrawStackCount(Args data);
    void handleRenderEntity(class_1297 entity, double x, double y, double z, float partialTicks, class_4587 stackDoNotSave, class_4597 bufferSource, int packedLight);
    void handleRenderHitbox(class_1297 entity, Args data);
}
