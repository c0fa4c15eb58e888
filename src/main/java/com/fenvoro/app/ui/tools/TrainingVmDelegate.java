package com.fenvoro.app.ui.tools;

public final class TrainingVmDelegate implements X2.a_2 {
    public final int kind;
    public final WaTrainingVm trainingVm;

    public TrainingVmDelegate(WaTrainingVm trainingVm, int kind) {
        this.kind = kind;
        this.trainingVm = trainingVm;
    }

    @Override
    public final Object invoke() {
        // Two reload entry points for the same view model: kind 0, and every other value.
        switch (kind) {
            case 0: return WhatsAppScreensKt$TrainingTab$3.reloadTraining(trainingVm);
            default: return WhatsAppScreensKt.reloadTraining(trainingVm);
        }
    }
}
