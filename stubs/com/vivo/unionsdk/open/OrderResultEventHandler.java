// Stand-in for the vivo union SDK (billing and sign-in), which no registry serves: only the members this project calls.
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
}
