/*
 * Hooks the start of the server's tickServer method so the clearing logic in TelnoDor runs at the
 * beginning of every server tick.
 */
package com.telnodor.mixin;

import com.telnodor.TelnoDor;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {

	/**
	 * Injects into the server tick method to run mod logic.
	 */
	@Inject(at = @At("HEAD"), method = "tickServer")
	private void onTick(BooleanSupplier shouldKeepTicking, CallbackInfo info) {
		// The Object cast lets the mixin class be treated as the MinecraftServer it is applied to.
		TelnoDor.tick((MinecraftServer) (Object) this);
	}
}
