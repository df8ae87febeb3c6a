package cn.fenritor.android.airportservice.inter;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;

/**
 * Callbacks of the airport-service screens.
 */
public interface AirportServiceInter {

    /** The confirm button of a prompt dialog was pressed. */
    interface SimpleDialogCallBack {
        /**
         * Called after the dialog was already dismissed; the dialog is passed along but no longer
         * shown.
         */
        void execut(CustomDialog dialog);
    }
}
