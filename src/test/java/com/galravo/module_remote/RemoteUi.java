package com.galravo.module_remote;

import com.galravo.module_base.entity.Order;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;

/** Test driving for the remote screens: a logged-in salesman, an order (waits, clicks, dialogs: Ui). */
final class RemoteUi extends Ui {

    private RemoteUi() {
    }

    /** A seeded order of the salesman where applicant and insured are different people (all four situations). */
    static Order order() {
        long id = Backend.orders(0).get(0).orderRecordId;
        return new Order().setOrderRecordId(id).setSingleInsuredPerson(0).setSamePersonForAppnt(0)
                .setSamePersonForInsured(0).setSamePerson(0);
    }
}
