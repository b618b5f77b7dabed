// Stand-in for Ars Nouveau's ISourceTile: marks a block entity that holds Source.
package com.hollingsworth.arsnouveau.api.source;

public interface ISourceTile {
}
