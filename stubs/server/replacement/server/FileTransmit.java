// Stand-in replacement of the app's REST server (NOT the real one): transmission of a Form 2290 return
// to the IRS (audit, signature, the charge of what is due, then the return is transmitted) and what
// the after-transmit screen reads. There is no IRS here: its answer is given by tests (irsAnswer).
package replacement.server;

import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.Return;

import java.time.LocalDateTime;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;

public final class FileTransmit {
    private FileTransmit() { }

    static void register(ServerReplacement s) {
        s.on("TransmitForm2290", c -> transmit(c, false, false));
        s.on("TransmitAlertNotifiedReturn", c -> transmit(c, true, false));
        s.on("TransmitPaidReturn", c -> transmit(c, true, true));
        s.on("GetReturnDetailsForAfterTransmit", FileTransmit::afterTransmit);
    }

    /** Hook for tests, standing for the IRS: accepts a transmitted return (FSID 3) or rejects it (FSID 4) with an error code. */
    public static void irsAnswer(ServerReplacement s, int rid, boolean accepted, String errorCode) {
        synchronized (s.store()) {
            Return r = s.store().returns.get(rid);
            if (r.fsid != 2) throw new IllegalStateException("the return is not transmitted");
            r.fsid = accepted ? 3 : 4;
            r.updated = LocalDateTime.now();
            r.errors.clear();
            if (!accepted)
                for (String[] e : StaticLists.ERRORS)
                    if (e[0].equals(errorCode)) r.errors.add(json("EC", e[0], "EM", e[1]));
        }
    }

    /**
     * The three transmissions: TransmitForm2290 (fee not paid yet: charges the fee and the alerts),
     * TransmitAlertNotifiedReturn (fee paid: charges the alerts), TransmitPaidReturn (nothing to charge).
     */
    private static Object transmit(Call c, boolean feePaid, boolean nothingToCharge) {
        Store st = c.store();
        Return r = Returns.editable(c, c.i("RID"));
        if (r.fid != 1) return fail("Only a Form 2290 return is transmitted here");
        if (!Audit.errors(st, r).isEmpty()) return fail("The return has errors. Please re-audit the return and fix them before transmitting.");
        Business b = Audit.business(st, r);
        String pin = c.s("ePIN").trim();
        boolean form8453 = "2".equals(st.users.get(r.uid).UT) && !"true".equalsIgnoreCase(b.ISPA);
        if (form8453 && !Form8453Ex.sign(r).agreed) return fail("Form 8453-EX is not signed yet. Upload the signed form or complete the e-sign first.");
        if (!form8453 && (!pin.matches("\\d{5}") || pin.equals("00000"))) return fail("Enter a 5-digit signature PIN other than 00000");
        Commerce.Order o = Commerce.order(r);
        if (feePaid && !r.paid) return fail("The filing fee of this return is not paid yet. Please re-audit the return.");
        if (!r.paid && o.sku.isEmpty()) return fail("Choose how to pay the filing fee. Please re-audit the return.");
        double due = Commerce.amountDue(r);
        if (nothingToCharge && due > 0) return fail("$" + money(due) + " is still to be paid for this return");
        JsonObject declined = Commerce.payDue(c, r);
        if (declined != null) return declined;
        r.fsid = 2;
        r.errors.clear();
        o.ePIN = form8453 ? "" : pin;
        o.transmitted = LocalDateTime.now();
        r.updated = o.transmitted;
        JsonObject a = Commerce.summary(st, r);
        a.addProperty("EM", "Your return has been transmitted to the IRS");
        return a;
    }

    /** The pending second return of a privately-purchased split, or "0". */
    private static Object afterTransmit(Call c) {
        c.session();
        Return r = Audit.ret(c);
        int next = c.store().returns.values().stream().filter(x -> x.parentRid == r.rid && x.fid == 1 && x.fsid == 1)
                .mapToInt(x -> x.rid).findFirst().orElse(0);
        return json("OS", "Success", "RID", String.valueOf(next), "FSID", String.valueOf(r.fsid));
    }
}
