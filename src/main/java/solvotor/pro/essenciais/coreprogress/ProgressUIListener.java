package solvotor.pro.essenciais.coreprogress;

public abstract class ProgressUIListener {
}
