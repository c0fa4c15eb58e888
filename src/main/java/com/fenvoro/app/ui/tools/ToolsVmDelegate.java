package com.fenvoro.app.ui.tools;

import com.fenvoro.app.ui.LoadVm;

public final class ToolsVmDelegate implements X2.a_2 {
    public final int kind;
    /**
     * The runtime type of vm must match kind: MarketVm, MilestonesVm, SmsVm, and otherwise WaVm.
     * Otherwise invoke throws ClassCastException.
     */
    public final LoadVm vm;

    public ToolsVmDelegate(LoadVm vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return MarketplaceScreenKt.reload((MarketVm) vm);
            case 1: return MilestonesScreenKt.reload((MilestonesVm) vm);
            case 2: return SmsScreenKt.reload((SmsVm) vm);
            default: return WhatsAppScreensKt.reload((WaVm) vm);
        }
    }
}
