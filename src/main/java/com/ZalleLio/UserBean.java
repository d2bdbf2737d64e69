/*
 * Holds one row of rt_users_m as a bean with editable profile fields, keyed by loginID. The
 * constructor takes a connection from cConnection. select loads the row for the current loginID,
 * turning SQL nulls into empty strings. After the setters have filled the fields, isValid checks
 * the required ones, trims them and, only when every check passes, calls the private update to
 * write them back. It returns the messages for the UI as a String array.
 */
package com.ZalleLio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class UserBean
{
        /**
         * If no connection can be obtained, cnn stays null and the object is left without a usable
         * connection for select or update.
         */
        public UserBean()
        {
                cConnection eCnn = new cConnection();
                cnn = eCnn.getReportToolConnection();
                if (cnn == null)
                    return;
                try
                {
                    // A failure to create this statement is swallowed, leaving stmt null.
                    stmt = cnn.createStatement();
                }catch(SQLException e){}

        }
        /**
         * populate the object by data from db
         */
        public void select()
        {
                PreparedStatement pstmt = null;
                try
                {
                        // Closes the result set left by an earlier select on this bean before it
                        // is replaced.
                        if (rstUser != null)
                                rstUser.close();
                        pstmt = cnn.prepareStatement("SELECT * FROM rt_users_m"
                                +" where useriD = ?");
                        pstmt.setString(1, loginID);
                        rstUser = pstmt.executeQuery();
                        if (rstUser.next())
                        {
                                loginID = rstUser.getString("userID");
                                // wasNull refers to the column just read, so each check has to
                                // follow its own getString directly.
                                if (rstUser.wasNull())
                                    loginID = "";

                                firstName = rstUser.getString("FirstNameEng");
                                if (rstUser.wasNull())
                                    firstName = "";

                                lastName = rstUser.getString("LastNameEng");
                                if (rstUser.wasNull())
                                    lastName = "";

                                address = rstUser.getString("address");
                                if (rstUser.wasNull())
                                    address = "";

                                city = rstUser.getString("city");
                                if (rstUser.wasNull())
                                    city = "";

                                state = rstUser.getString("state");
                                if (rstUser.wasNull())
                                    state = "";

                                code = rstUser.getString("postalCode");
                                if (rstUser.wasNull())
                                    code = "";

                                country = rstUser.getString("country");
                                if (rstUser.wasNull())
                                    country = "";

                                phone = rstUser.getString("phone");
                                if (rstUser.wasNull())
                                    phone = "";

                                email = rstUser.getString("Email");
                                if (rstUser.wasNull())
                                    email = "";

                        }
                        else
                        {
                                loginID = "";
                                firstName = "";
                                lastName = "";

                                phone = "";
                                email = "";

                                address = "";
                                city = "";
                                state = "";
                                code = "";
                                country = "";
                        }
                }
                catch (SQLException e)
                {
                        // Database errors come out unchecked, and the finally block still closes
                        // the statement.
                        throw new RuntimeException("Unable to load user", e);
                }
                finally
                {
                        // Closing the statement also closes rstUser, which it produced.
                        close(pstmt);
                }
      }

        /**
         * The ten placeholders are bound in the order the SET clause lists them, with loginID last
         * for the WHERE clause. Adding a column means shifting every later index. It returns the
         * JDBC update count, normally 1 or 0, or -1 when a SQLException is caught.
         */
        private int update()
        {
                StringBuffer buffer = new StringBuffer();
                buffer.append("UPDATE rt_users_m SET ");
                buffer.append("FirstNameEng = ?, ");
                buffer.append("LastNameEng = ?, ");

                buffer.append("address = ?, ");
                buffer.append("city = ?, ");
                buffer.append("state = ?, ");
                buffer.append("country = ?, ");
                buffer.append("postalCode = ?, ");

                buffer.append("phone = ?, ");

            buffer.append("email = ? ");
                buffer.append("WHERE userID = ?");

                PreparedStatement pstmt = null;
                try
                {
                        pstmt = cnn.prepareStatement(buffer.toString());
                        pstmt.setString(1, firstName);
                        pstmt.setString(2, lastName);
                        pstmt.setString(3, address);
                        pstmt.setString(4, city);
                        pstmt.setString(5, state);
                        pstmt.setString(6, country);
                        pstmt.setString(7, code);
                        pstmt.setString(8, phone);
                        pstmt.setString(9, email);
                        pstmt.setString(10, loginID);
                        return pstmt.executeUpdate();
                }
                catch (SQLException e)
                {
                        e.printStackTrace();
                        return -1;
                }
                finally
                {
                        close(pstmt);
                }


      }
      /**
       * check if the mandatory field of the object has data
       * @return String[] of error if any, otherwise it return update result
       */
        public String[] isValid()
        {
                ArrayList buffer = new ArrayList();
                // The name check trims and ignores case, so " administrator " is rejected too.
                if (firstName == null || firstName.trim().length() == 0 ||firstName.trim().equalsIgnoreCase("Administrator"))
                    buffer.add("First Name is required or First Name can't be Administrator");
                else
                    firstName = firstName.trim();

                if (lastName == null || lastName.trim().length() == 0)
                    buffer.add("Last Name is required.");
                else
                    lastName = lastName.trim();
                if (address == null || address.trim().length() == 0)
                    buffer.add("Address is required.");
                else
                    address = address.trim();
                if (city == null || city.trim().length() == 0)
                    buffer.add("City is required.");
                else
                    city = city.trim();
                if (state == null || state.trim().length() == 0)
                    buffer.add("State is required.");
                else
                    state = state.trim();
                if (country == null || country.trim().length() == 0)
                    buffer.add("Country is required.");
                else
                    country = country.trim();

                buffer.trimToSize();


                ArrayList tmpList = new ArrayList();

                if (buffer.size() == 0)
                {
                    int count = update();
                    // update returns -1 only on a SQLException. A count of 0, meaning no row with
                    // that userID, is still reported as "updated [0]".
                    if (count < 0)
                        tmpList.add("Profile could not be updated.");
                    else
                        tmpList.add("You have updated ["+count+"] profile.");
                }
                else if (buffer.size()>0)
                {
                    tmpList.add("Following are the errors:");
                    tmpList.addAll(buffer);
                }

                tmpList.trimToSize();
                return (String[])tmpList.toArray(new String[0]);
          }


        /**
         * Null-tolerant, and any close error is dropped so it cannot hide the outcome of the
         * query.
         */
        private static void close(Statement s)
        {
                if (s != null)
                {
                        try { s.close(); } catch (SQLException e) {}
                }
        }

        public String getUserID()           { return loginID; }
        public void setUserID(String id)    { loginID = id;  }

        public String getFirstName()            { return firstName; }
        public void setFirstName(String first)  { firstName = first;  }

      public String getLastName()         { return lastName; }
      public void setLastName(String last){ lastName = last;  }

      public String getPhone()        { return phone; }
      public void setPhone(String phone){this.phone = phone;  }

      public String getEmail()        { return email; }
      public void setEmail(String email){this.email = email;  }

      public String getAddress()          { return address; }
      public void setAddress(String address){this.address = address;  }

      public String getCity()       { return city; }
      public void setCity(String city)    {this.city = city;  }

      public String getState()            { return state; }
      public void setState(String state)  {this.state = state;  }

      public String getPostalCode()       { return code; }
      public void setPostalCode(String code)    {this.code = code;  }

      public String getCountry()        { return country; }
      public void setCountry(String country)    {this.country = country;  }

      /**
       * Every field starts as an empty string, so the getters return non-null values until a
       * setter stores null.
       */
      private String loginID = "";
      private String firstName = "";
      private String lastName = "";
      private String address = "";
      private String city = "";
      private String state = "";
      private String code = "";
      private String country = "";
      private String phone = "";
      private String email = "";

      private Connection cnn;
      private Statement stmt;
      private ResultSet rstUser;

/**
 * Small manual check that loads the user with id "1" and prints two of its fields.
 */
public static void main(String arg[])
{
         UserBean bean = new UserBean();
         bean.setUserID("1");
         bean.select();
         System.out.println("Address: " + bean.getUserID());
         System.out.println("Address: " + bean.getAddress());

}
}
