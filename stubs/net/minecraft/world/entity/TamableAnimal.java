// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

public class TamableAnimal extends Mob {
    public boolean tame;

    public boolean isTame() {
        return tame;
    }
}
