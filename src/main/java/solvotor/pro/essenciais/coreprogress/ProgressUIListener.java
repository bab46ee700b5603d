package solvotor.pro.essenciais.coreprogress;

public abstract class ProgressUIListener {
    /** The download worker whose progress this target reports and whose stop cancels the call. */
    public Object worker;
}
