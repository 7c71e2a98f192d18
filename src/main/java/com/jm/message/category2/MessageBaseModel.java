/*
 * Empty model base that joins the network presenter base with the message model contract.
 */
package com.jm.message.category2;

import com.jm.message.contract.MessageContracts;
import com.meltatix.base.NetworkPresenter;

public class MessageBaseModel extends NetworkPresenter implements MessageContracts.MessageModelContract {
}
