// Stand-in for Mekanism's AcceptorInfo.
package mekanism.common.lib.transmitter.acceptor;

public interface AcceptorInfo<ACCEPTOR> {
    ACCEPTOR getAcceptor();
}
