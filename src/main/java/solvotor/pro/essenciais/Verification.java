package solvotor.pro.essenciais;

public class Verification {
}
