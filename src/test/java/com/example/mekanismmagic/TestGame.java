package com.example.mekanismmagic;

import java.util.List;
import java.util.Set;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.GameHost;

/** The one host that every test shares: a client with the mod and its optional partners loaded. */
public final class TestGame {
    private TestGame() {
    }

    public static GameHost host() {
        return GameHost.boot(Dist.CLIENT, Set.of("enderio", "apothic_enchanting", "industrialforegoing", "justdirethings"),
                List.of(), List.of());
    }
}
