/*
 * Serializable two-level job list: each Job has a job name and a childList of string sub-entries.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class JobBean implements Serializable {

    private List<JobBean.Job> jobList;

    public List<JobBean.Job> getJobList() {
        return jobList;
    }

    public void setJobList(List<JobBean.Job> jobList) {
        this.jobList = jobList;
    }

    /**
     * Job is a static nested class, so Job items can be created and serialized without an
     * enclosing JobBean. childList may be null when no sub-entries were set.
     */
    public static class Job implements Serializable {

        private List<String> childList;
        private String job;

        public List<String> getChildList() {
            return childList;
        }

        public void setChildList(List<String> childList) {
            this.childList = childList;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
