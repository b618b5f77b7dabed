// Stand-in for Mekanism's AcceptorInfo: an acceptor cache's entry for one side.
package mekanism.common.lib.transmitter.acceptor;

public interface AcceptorInfo<ACCEPTOR> {
    ACCEPTOR getAcceptor();
}
