// Stand-in for Minecraft's dedicated server: fills the levels as the arguments say, then ticks.
package net.minecraft.server;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;

public class Main {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        for (int i = 1, added = 0; i < args.length; i += 2) {
            String kind = args[i + 1];
            for (int n = Integer.parseInt(args[i]); n > 0; n--, added++) {
                Mob mob = kind.endsWith("pet") ? new TamableAnimal() : new Mob();
                Entity entity = kind.endsWith("item") ? new ItemEntity() : mob;
                switch (kind) {
                    case "item", "mob", "wild-pet" -> { }
                    case "named-item", "named-mob" -> entity.customName = kind;
                    case "persistent-mob" -> mob.persistenceRequired = true;
                    case "leashed-mob" -> mob.leashed = true;
                    case "tame-pet" -> ((TamableAnimal) mob).tame = true;
                    default -> throw new IllegalArgumentException(kind);
                }
                entity.level = server.levels.get(added % server.levels.size());
                entity.level.entities.add(entity);
            }
        }
        for (int tick = Integer.parseInt(args[0]); tick > 0; tick--) {
            server.tickServer(() -> true);
        }
    }
}
