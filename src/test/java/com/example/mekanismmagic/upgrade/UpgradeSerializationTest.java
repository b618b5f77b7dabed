/*
 * Builds a codec for a small upgrade enum plus an alias map, then checks how it decodes: by
 * serialized name, by alias, and by numeric index into values(). It also checks that an alias
 * beats a constant with the same name and that unknown names fail. Standard error is captured
 * while the codec is built, to check that a shared serialized name is warned about once and that
 * the first constant is kept.
 */
package com.example.mekanismmagic.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.minecraft.util.StringRepresentable;

import org.junit.jupiter.api.Test;

class UpgradeSerializationTest {
    enum Upgrade implements StringRepresentable {
        /**
         * SPEED_ADDON shares SPEED's serialized name "speed", which is the duplicate the warning
         * assertions count.
         */
        SPEED("speed"), ENERGY("energy"), SPEED_ADDON("speed");

        private final String name;

        Upgrade(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    private static Upgrade decode(Codec<Upgrade> codec, JsonPrimitive input) {
        // A failed parse gives an empty result, which becomes null so that a missing name can be
        // asserted.
        return codec.parse(JsonOps.INSTANCE, input).result().orElse(null);
    }

    @Test
    void decodesNamesAndAliasesWithAliasesWinningAndWarnsOncePerDuplicate() {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        Codec<Upgrade> codec;
        try {
            // Standard error is redirected only while the codec is built, so only warnings from
            // createCodec are captured; the finally restores it even if construction throws.
            System.setErr(new PrintStream(captured, true));
            codec = UpgradeSerialization.createCodec(Upgrade.values(), Map.of("old_speed", Upgrade.SPEED, "energy", Upgrade.SPEED));
        } finally {
            System.setErr(err);
        }
        assertEquals(Upgrade.SPEED, decode(codec, new JsonPrimitive("speed")));
        assertEquals(Upgrade.SPEED, decode(codec, new JsonPrimitive("old_speed")));
        assertEquals(Upgrade.SPEED, decode(codec, new JsonPrimitive("energy")));
        assertEquals(null, decode(codec, new JsonPrimitive("missing")));
        // A number decodes by index into values(): 2 is SPEED_ADDON, so the constant that lost the
        // name "speed" can still be reached.
        assertEquals(Upgrade.SPEED_ADDON, decode(codec, new JsonPrimitive(2)));
        String log = captured.toString();
        // Split with limit -1 keeps trailing empty pieces, so pieces minus one counts matches
        // exactly: a single warning gives 2 pieces, hence 1.
        assertEquals(1, log.split("Duplicate Mekanism upgrade name 'speed'", -1).length - 1, log);
        assertTrue(log.contains("keeping SPEED (ID 0)"), log);
    }
}
