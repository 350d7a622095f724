// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<ServerLevel> levels = List.of(new ServerLevel(), new ServerLevel(), new ServerLevel());

    public Iterable<ServerLevel> getAllLevels() {
        return levels;
    }

    public PlayerList getPlayerList() {
        return new PlayerList();
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
    }
}
