// Stand-in for Ars Nouveau's ISourceTile.
package com.hollingsworth.arsnouveau.api.source;

public interface ISourceTile {
}
