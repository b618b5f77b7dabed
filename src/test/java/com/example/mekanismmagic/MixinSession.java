package com.example.mekanismmagic;

import net.neoforged.fml.loading.MixinHost;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the tests in the game's class loader, where the mod's mixins apply, on the client as TestGame boots. */
public final class MixinSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(MixinHost.loader(true));
    }
}
