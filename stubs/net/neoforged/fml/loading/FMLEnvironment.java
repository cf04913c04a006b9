// Stand-in for NeoForge's FMLEnvironment: the host sets the side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {

    public static Dist dist;
}
