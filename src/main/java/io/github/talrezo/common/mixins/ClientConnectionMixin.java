/*
 * Hooks the client connection so the mod sees each outgoing packet, each incoming packet before
 * its listener handles it, and the disconnect reason. Both packet hooks run at the method head and
 * can drop the packet by cancelling, while the disconnect hook only reports. Any Throwable is
 * passed to handleMixinError instead of reaching the connection code.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;
import io.netty.channel.ChannelFutureListener;

import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_9812;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2535.class)
public class ClientConnectionMixin {
	@Inject(at = @At("HEAD"), method = "method_52906", cancellable = true)
	private void nexum$sendPacket(class_2596<?> packet, ChannelFutureListener cfl, boolean flush, CallbackInfo ci) {
		try {
			// A true result drops the packet; false lets the original send continue unchanged.
			boolean dropPacket = TalreZo.getMod().handlePacketSending(packet);

			if (dropPacket) {
				ci.cancel();
			}
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}

	@Inject(
		method = "method_10759",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void nexum$handlePacket(class_2596<?> packet, class_2547 listener, CallbackInfo ci) {
		try {
			boolean dropPacket = TalreZo.getMod().handlePacketReceiving(packet);

			if (dropPacket) {
				ci.cancel();
			}
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}

	@Inject(method = "method_60924", at = @At("HEAD"))
	private void nexum$disconnect(class_9812 reason, CallbackInfo ci) {
		try {
			// The cast through Object is how the mixin refers to the connection instance it is
			// merged into.
			class_2535 self = (class_2535) (Object) this;
			TalreZo.getMod().handleDisconnectedFromServer(reason.comp_2853(), self);
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
