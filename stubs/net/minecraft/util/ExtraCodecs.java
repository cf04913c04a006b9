// Stand-in for Minecraft's ExtraCodecs, a mixin target (no mixin is woven here).
package net.minecraft.util;

public class ExtraCodecs {
}
