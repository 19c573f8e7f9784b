/*
 * Targets class_898 but declares no members, so it changes nothing.
 */
package io.github.talrezo.common.mixins;

import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_898.class)
public class EntityRendererMixin {
}
