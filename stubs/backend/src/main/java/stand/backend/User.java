// Backend stand-in: one salesman account.
package stand.backend;

public final class User {
    /** Login name (the agent code / employee id). */
    public final String username;
    public String password;
    public String phone;
    public String name;
    public String idCardType = "0";
    public String idCardNo = "";
    public String channel = "1";
    public String organization = "";
    public String subBranchName = "";
    public String licensed = "1";
    /** False until the account is activated with an SMS code. */
    public boolean activated = true;
    /** 1 when the user must set a new password after logging in. */
    public int reset;

    public User(String username, String password, String phone, String name) {
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.name = name;
    }
}
