// Stand-in for Mekanism's AutomationType: who moves contents in or out: pipes and cables from
// outside, the machine itself, or a player.
package mekanism.api;

public enum AutomationType {
    EXTERNAL, INTERNAL, MANUAL
}
