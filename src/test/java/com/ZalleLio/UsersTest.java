/*
 * Tests user maintenance, saving a profile and changing a password, calling UserDAO, UserBean and
 * UserPWDChange the way the user pages do. addUser creates a user and returns its id from the
 * search row, and each test then works on that user. Each test checks what the classes return and
 * what is stored in RT_USERS_M.
 */
package com.ZalleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

/** Users and profile, password change, as users/Users.jsp, Profile.jsp and Password.jsp call them. */
public class UsersTest {

	/**
	 * A user added through addNewMaker is found again by its login. The search row has six items,
	 * with the login at item 0 and the user id at item 5, which is returned.
	 */
	static String addUser(String login) throws Exception {
		new UserDAO().addNewMaker(login, "Test", "User", "TestB", "UserB", "01", "1");
		Vector rows = new UserDAO().loadUser("01", login, "", "");
		assertEquals(rows.toString(), 6, rows.size());
		assertEquals(login, rows.get(0));
		return (String) rows.get(5);
	}

	@Test
	public void userIsAddedFoundUpdatedAndDeleted() throws Exception {
		String id = addUser("newuser");
		// A newly added user's password is "demo".
		assertEquals("demo", Db.one("select Password from RT_USERS_M where UserId=?", id));
		new UserDAO().UserUpdate("newuser", "2", "Changed", "Name", "B", "B", "01", id);
		Vector one = new UserDAO().getIndUserDetails(id);
		assertEquals("Changed", one.get(1));
		// Item 6 of the detail row holds the "2" passed as UserUpdate's second argument.
		assertEquals("2", one.get(6));
		// the search filters: another login prefix finds none of this user's rows
		assertTrue(!new UserDAO().loadUser("01", "zz", "", "").contains("newuser"));
		// A search for "02" with the login prefix "new" still finds the user's id.
		assertTrue(new UserDAO().loadUser("02", "new", "", "").contains(id));
		ArrayList ids = new ArrayList();
		ids.add(Integer.valueOf(id));
		// The ids to delete are Integers.
		new UserDAO().UserReportsDelete(ids);
		assertNull(Db.one("select LoginId from RT_USERS_M where UserId=?", id));
	}

	@Test
	public void profileIsSavedOnlyWhenItsRequiredFieldsAreFilled() throws Exception {
		String id = addUser("profileuser");
		UserBean bean = new UserBean();
		bean.setUserID(id);
		bean.select();
		assertEquals("Test", bean.getFirstName());
		bean.setAddress("1 Main Road");
		bean.setCity("Pune");
		bean.setState("MH");
		bean.setCountry("India");
		bean.setFirstName("");
		String[] errors = bean.isValid();
		assertEquals("Following are the errors:", errors[0]);
		// An empty first name gives the header line plus one error message, so the array has two
		// items.
		assertEquals(2, errors.length);
		bean.setFirstName("Asha");
		// Once the first name is set, isValid saves the profile and answers with an update
		// message, and the city can then be read back from the table.
		assertEquals("You have updated [1] profile.", bean.isValid()[0]);
		assertEquals("Pune", Db.one("select city from RT_USERS_M where UserId=?", id));
	}

	@Test
	public void passwordChangesOnlyWithTheRightOldPasswordAndAMatchingConfirmation() throws Exception {
		String id = addUser("passworduser");
		String select = "select Password from RT_USERS_M where UserId=?", update = "update RT_USERS_M set Password=? where UserId=?";
		UserPWDChange change = new UserPWDChange();
		change.setOldPass("demo");
		change.setNewPass("secret");
		// The confirmation differs from the new password, so the change is refused.
		change.setNewPassc("secre");
		assertTrue(change.changeMatchedPassed(id, select, update).startsWith("Values of password fields do not matched"));
		change = new UserPWDChange();
		change.setOldPass("wrong");
		change.setNewPass("secret");
		change.setNewPassc("secret");
		assertTrue(change.changeMatchedPassed(id, select, update).startsWith("Your are nolt a valid user"));
		// The same object is reused with the right old password, and the matching values set
		// earlier are kept.
		change.setOldPass("demo");
		assertEquals("Your password has been changed successfully", change.changeMatchedPassed(id, select, update));
		assertEquals("secret", Db.one(select, id));
	}
}
