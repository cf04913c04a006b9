// Stand-in for Minecraft's ItemEntityRenderer, a mixin target (no mixin is woven here).
package net.minecraft.client.renderer.entity;

public class ItemEntityRenderer {
}
