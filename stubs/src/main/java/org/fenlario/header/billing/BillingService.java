// Stand-in for the host: the billing service; sums the spending records it holds.
package org.fenlario.header.billing;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;

public class BillingService extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "billing";
    }

    public void addSpending(String accountUuid, double spending, long date) {
        AccountSpendingVO vo = new AccountSpendingVO();
        vo.setUuid(Platform.getUuid());
        vo.setAccountUuid(accountUuid);
        vo.setSpending(spending);
        vo.setDate(date);
        dbf.persist(vo);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg instanceof CalculateAccountSpendingMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        CalculateAccountSpendingMsg cmsg = (CalculateAccountSpendingMsg) msg;
        Double total = SQL.New("select sum(s.spending) from AccountSpendingVO s where s.accountUuid = :accountUuid" +
                " and s.date >= :dateStart and s.date <= :dateEnd", Double.class)
                .param("accountUuid", cmsg.getAccountUuid())
                .param("dateStart", cmsg.getDateStart() == null ? 0L : cmsg.getDateStart())
                .param("dateEnd", cmsg.getDateEnd() == null ? Long.MAX_VALUE : cmsg.getDateEnd())
                .find();
        CalculateAccountSpendingOnlyTotalReply reply = new CalculateAccountSpendingOnlyTotalReply();
        reply.setTotal(total == null ? 0D : total);
        bus.reply(msg, reply);
    }
}
