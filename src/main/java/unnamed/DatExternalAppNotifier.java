package unnamed;

/**
 * Sends each new DAT on to the external apps, through the app's DatExternalAppNotifier (which
 * broadcasts only when the DAT changed).
 */
public final class DatExternalAppNotifier {

    public void notifyDat(String dat) {
        com.valsaro.pr.mytmobile.dat.DatExternalAppNotifier.INSTANCE.updateExternalApps(dat);
    }
}
